package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.app.Activity
import android.provider.Settings
import android.view.View
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * The AI tests' start: the app is launched as Android does (the splash stores the Remote Config
 * settings, the AI service's among them), then the user is on the home screen. Each test class
 * counts its credits under its own device id, on the shared stand-in server.
 */
open class AiTestSupport(private val deviceId: String) : AppTestSupport() {

    /** Runs the launcher's splash, then opens the home screen. */
    fun startAtHome(): CategoryScreen {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        StandInServer.ensureStarted()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashScreen::class.java, launch).setup()
        settle()
        val home = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        settle()
        drainStarted()
        return home
    }

    /**
     * Sets today's count of this device on the service, just before a credit check: other test
     * runs on the shared server may clear the counts meanwhile.
     */
    fun countToday(count: Int) {
        StandInServer.ensureStarted()
        StandInServer.setTodayCount(deviceId, count)
    }

    /** Forgets the screens started so far (ads, the splash's route). */
    fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Runs the main looper until [done] holds, at most [seconds] of real time: the service answers
     * and the background work ends meanwhile.
     */
    fun waitFor(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) settle(1)
    }

    /** Starts the screen that the last tap asked for, as Android would, and runs it a while. */
    fun <T : Activity> follow(expected: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was started", next)
        org.junit.Assert.assertEquals(expected.name, next.component!!.className)
        val screen = Robolectric.buildActivity(expected, next).setup().get()
        settle()
        return screen
    }

    /** Home's AI Logos tab, then its start card: step one of the AI logo wizard. */
    fun openAiLogos(home: CategoryScreen): LogoStepOneScreen {
        home.binding.tabAiLogos.performClick()
        settle()
        home.findViewById<View>(R.id.saveBtn).performClick()
        settle()
        return follow(LogoStepOneScreen::class.java)
    }

    /** Step one's logo page: the graphic (or text) card, then continue. */
    fun chooseLogoType(stepOne: LogoStepOneScreen, typeCard: Int): LogoStepTwoScreen {
        stepOne.findViewById<View>(typeCard).performClick()
        settle(1)
        stepOne.findViewById<View>(R.id.continueBtn).performClick()
        settle()
        return follow(LogoStepTwoScreen::class.java)
    }

    /**
     * From home to the result screen of a graphic logo drawn from [prompt] in the style [style],
     * with [todayCount] images made today before.
     */
    fun generateGraphicLogo(home: CategoryScreen, prompt: String, style: String, todayCount: Int = 0): GenerateImageScreen {
        val stepTwo = chooseLogoType(openAiLogos(home), R.id.graphicLogoLayout)
        stepTwo.mainBinding.imagePromptInput.setText(prompt)
        stepTwo.mainBinding.continueBtn.performClick()
        settle()
        val stepThree = follow(LogoStepThreeScreen::class.java)
        pickStyle(stepThree, style)
        countToday(todayCount)
        stepThree.mainBinding.mcvGenerate.performClick()
        settle()
        return follow(GenerateImageScreen::class.java)
    }

    /** Taps the style named [name] in step three's list. */
    fun pickStyle(stepThree: LogoStepThreeScreen, name: String) {
        val list = stepThree.mainBinding.rvStyles
        waitFor { stepThree.stylesAdapter.items.any { it.name == name } }
        val position = stepThree.stylesAdapter.items.indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.mcvStyle).performClick()
        settle(1)
    }
}
