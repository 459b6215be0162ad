package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import adapters.CategoryAdapter
import ads.RewardedAdManager
import app.download.DownloadManager
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.StandIn
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket
import okhttp3.OkHttpClient

/**
 * The editor's pickers, opened from its toolbar as a user does: each lists the catalog and hands
 * the downloaded file back to the editor; the gate in front of a download; the failure and
 * offline paths.
 */
@RunWith(RobolectricTestRunner::class)
class EditorPickersTest : AppTestSupport() {

    private val started = ArrayList<ActivityController<*>>()

    /** Starts [screen] as Android would; it is closed after the test. */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(screen, intent).also { started.add(it) }.setup().get()

    /** A fresh process: no rewarded ad that an earlier test loaded (a loaded one is never loaded again), no full-screen ad shown yet. */
    @Before
    fun noAdsYet() {
        RewardedAdManager.rewardedAd = null
        RewardedAdManager.isLoading = false
        StandIn.clearShownForTest()
    }

    /** The screens end with the test, so none of them still watches the app's shared purchase state. */
    @After
    fun closeScreens() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** The editor as the home screen's Backgrounds tab opens it: a background and nothing on it. */
    private fun openEditor(): LogoCreationScreen {
        val base = useStandInServer()
        val intent = Intent(app, LogoCreationScreen::class.java).putExtra("bg_link", base + "content/abstract/abstract_1.png")
        val editor = start(LogoCreationScreen::class.java, intent)
        settle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return editor
    }

    /** Taps [button] on the editor and opens the picker it starts for a result. */
    private fun <T : Activity> openPicker(editor: LogoCreationScreen, button: View, picker: Class<T>): Pair<T, Intent> {
        button.performClick()
        settle()
        val request = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(picker.name, request.component!!.className)
        val screen = start(picker, request)
        // The catalog is read in the background.
        settleUntil { (screen.findViewById<RecyclerView>(R.id.main_panel_button_keyboard).adapter?.itemCount ?: 0) > 0 }
        return screen to request
    }

    /** Taps category tab [position]; the grid then lists catalog [folder]. */
    private fun tapTab(binding: PickerScreenBinding, position: Int, folder: String) {
        binding.primaryList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settleUntil { (binding.secondaryList.adapter as CategoryAdapter).folder == folder }
        settle(1)
    }

    private fun tapItem(binding: PickerScreenBinding, position: Int) {
        binding.secondaryList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1)
    }

    /** The picker's result, handed to the editor's launcher as Android would; the editor shows the file on its canvas. */
    private fun handBack(editor: LogoCreationScreen, request: Intent, picker: Activity): Intent {
        settleUntil { picker.isFinishing }
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(picker.isFinishing)
        shadowOf(editor).receiveResult(request, result.resultCode, result.resultIntent)
        // The editor reads the file on its worker thread and then puts it on the canvas.
        settleUntil { editor.activityBinding.mainEditingView.childCount > 0 }
        assertTrue(editor.activityBinding.mainEditingView.childCount > 0)
        return result.resultIntent
    }

    private fun assertListsShown(binding: PickerScreenBinding, tabs: Int) {
        assertEquals(tabs, binding.primaryList.adapter!!.itemCount)
        assertEquals(4, binding.secondaryList.adapter!!.itemCount)
        // The bottom slot's placement (ADD_LOGOS_BOTTOM_LAYOUT_AD) is an adaptive banner.
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertTrue(binding.footerLayout.childCount > 0)
    }

    @Test
    fun templatesPickerReplacesTheCanvasWithThePickedTemplate() {
        val editor = openEditor()
        val (picker, request) = openPicker(editor, editor.activityBinding.stickersButton, TemplatesActivity::class.java)
        assertListsShown(picker.binding!!, 3)

        tapTab(picker.binding!!, 2, "food/")
        tapItem(picker.binding!!, 0)
        val path = handBack(editor, request, picker).getStringExtra("template_file_path")!!
        assertEquals("food/food_1.svg", File(path).parentFile!!.name + "/" + File(path).name)
    }

    @Test
    fun shapesPickerAddsThePickedShapeToTheCanvas() {
        val editor = openEditor()
        editor.activityBinding.shapesButton.performClick()
        val (picker, request) = openPicker(editor, editor.findViewById(R.id.shapes_printButton), ShapesActivity::class.java)
        assertListsShown(picker.binding!!, 1)

        tapItem(picker.binding!!, 1)
        val path = handBack(editor, request, picker).getStringExtra("shape_file_path")!!
        assertEquals("basic_2.svg", File(path).name)
    }

    @Test
    fun logosPickerAddsThePickedLogoToTheCanvas() {
        val editor = openEditor()
        val (picker, request) = openPicker(editor, editor.activityBinding.logoButton, LogosActivity::class.java)
        assertListsShown(picker.binding!!, 2)

        tapTab(picker.binding!!, 1, "letters/")
        tapItem(picker.binding!!, 0)
        val path = handBack(editor, request, picker).getStringExtra("template_file_path")!!
        assertEquals("letters_1.svg", File(path).name)
    }

    @Test
    fun aFreeUsersFirstPickPassesTheInterstitialAndHisSecondAPremiumOneMeetsThePaywallWhoseRewardedAdUnlocksIt() {
        val editor = openEditor()
        val (first, firstRequest) = openPicker(editor, editor.activityBinding.stickersButton, TemplatesActivity::class.java)
        tapItem(first.binding!!, 0)
        handBack(editor, firstRequest, first)
        assertEquals(listOf("InterstitialAd"), StandIn.shownForTest())

        val (picker, request) = openPicker(editor, editor.activityBinding.stickersButton, TemplatesActivity::class.java)
        // The first two items of a category are free; the third is not.
        tapItem(picker.binding!!, 2)
        val paywall = picker.dialog!!
        assertTrue(paywall.isShowing)
        assertFalse(picker.isFinishing)
        assertFalse(File(picker.getDir("LogoMaker", 0), "business/business_3.svg").exists())

        picker.pendingWork!!.applyCard.performClick()
        settle(1)
        assertFalse(paywall.isShowing)
        assertEquals(listOf("InterstitialAd", "RewardedAd"), StandIn.shownForTest())
        val path = handBack(editor, request, picker).getStringExtra("template_file_path")!!
        assertEquals("business_3.svg", File(path).name)
    }

    @Test
    fun thePaywallsProCardOpensTheProScreen() {
        val editor = openEditor()
        val (picker, _) = openPicker(editor, editor.activityBinding.logoButton, LogosActivity::class.java)
        tapItem(picker.binding!!, 3)
        assertTrue(picker.secondaryDialog!!.isShowing)

        picker.cachedValue!!.proCard.performClick()
        assertEquals(ProAiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(picker.secondaryDialog!!.isShowing)
        assertFalse(picker.isFinishing)
    }

    @Test
    fun aProUserGetsAPremiumItemAtOnceWithNoAdSlot() {
        // The store holds a lifetime purchase; the splash's billing check makes the user Pro.
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        start(SplashScreen::class.java, null)
        settle()
        assertTrue(prefs.getBoolean("setIsPurchased", false))

        val editor = openEditor()
        editor.activityBinding.shapesButton.performClick()
        val (picker, request) = openPicker(editor, editor.findViewById(R.id.shapes_printButton), ShapesActivity::class.java)
        assertEquals(View.GONE, picker.binding!!.contentLayout.visibility)

        tapItem(picker.binding!!, 3)
        assertNull(picker.alertDialog)
        val path = handBack(editor, request, picker).getStringExtra("shape_file_path")!!
        assertEquals("basic_4.svg", File(path).name)
    }

    @Test
    fun aDownloadThatCannotReachTheServerLeavesThePickerOpenWithNothingPicked() {
        val editor = openEditor()
        val (picker, _) = openPicker(editor, editor.activityBinding.stickersButton, TemplatesActivity::class.java)
        // The shared stand-in server stays up for the other tests: this test's downloads go
        // through a proxy port where nothing listens, as if the server were stopped (which also
        // closes the connections the download client keeps open).
        val client = DownloadManager::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null)
        (client as OkHttpClient).connectionPool.evictAll()
        val closedPort = ServerSocket(0).use { it.localPort }
        val saved = listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts").associateWith { System.getProperty(it) }
        try {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", closedPort.toString())
            System.setProperty("http.nonProxyHosts", "")
            tapItem(picker.binding!!, 1)
            settleUntil { picker.progressDialog?.isShowing == false }
            settle(2)
        } finally {
            saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        }
        // The progress dialog is gone, no result is set and the picker stays open for another try.
        assertFalse(picker.progressDialog!!.isShowing)
        assertFalse(picker.isFinishing)
        assertNull(shadowOf(picker).resultIntent)
        assertFalse(picker.isReady)
    }

    @Test
    fun offlineTheToolbarSaysSoAndOpensNoPicker() {
        val editor = openEditor()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        try {
            editor.activityBinding.logoButton.performClick()
            settle()
        } finally {
            // Robolectric keeps this network state for the next tests: they are online again.
            connectivity.setActiveNetworkInfo(network)
        }
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.editor_no_internet), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
