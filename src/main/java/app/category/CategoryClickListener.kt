/*
 * Handles clicks from the category screen's drawer, bottom tabs, exit dialog, no-internet banner,
 * rate dialog and pro entry points, choosing the behaviour from the integer action fixed when the
 * listener is built. Every numbered branch first logs a Firebase Analytics event whose bundle key
 * and value both equal the event name. Most branches then hide the shared
 * CategoryScreen.rootLayout or a binding layout and start an activity, dialog or chooser. The four
 * tab branches share one flow: do nothing if the target is already showing, read the
 * UNIVERSAL_IN_APP_INTERSTITIAL ad config, then either pass navigation to OnDemandInterstitialAds
 * with a callback carrying a tab index, or highlight the tile and navigate directly.
 */
package app.category

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.callbacks.PressAnimator
import app.click.ClickDispatcher
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import ads.AdsInitializer
import ads.OnDemandInterstitialAds
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * One instance is made per button, with a fixed action code, and it holds the screen for its whole
 * life. The rate dialog reuses this class with code 14, so each code must keep a single meaning
 * across every place the listener is attached. Codes outside 0–17 fall into the default branch.
 */
class CategoryClickListener(
    val screen: CategoryScreen,
    val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is never read, so the same instance behaves the same on any view it is set
     * on, and a null view is harmless.
     */
    override fun onClick(view: View?) {
        when (action) {

            // ── Exit dialog – Cancel ───────────────────────────────
            0 -> {
                // The bundle repeats the event name as both key and value, so the event carries
                // one parameter; later branches follow the same pattern.
                val bundle = Bundle().apply {
                    putString("exit_dialog_cancel_btn_clicked", "exit_dialog_cancel_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("exit_dialog_cancel_btn_clicked", bundle)
                // Only the overlay is hidden; the activity stays open, unlike code 10, which also
                // calls finish.
                screen.binding().exitDialogLayout.visibility = View.GONE
            }

            // ── Privacy Policy ─────────────────────────────────────
            1 -> {
                val bundle = Bundle().apply {
                    putString(
                        "drawer_privacy_policy_btn_clicked",
                        "drawer_privacy_policy_btn_clicked"
                    )
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_privacy_policy_btn_clicked", bundle)

                // rootLayout is read through the class rather than the screen instance, and the
                // safe call makes this a no-op while it is null. Hiding it before the launch means
                // it is already gone when the user comes back, even if the launch fails.
                CategoryScreen.rootLayout?.visibility = View.GONE
                // startActivity throws when no installed app can handle the VIEW intent. The catch
                // only prints the trace, so the tap then appears to do nothing after logging and
                // hiding the layout.
                try {
                    screen.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://studio.example/privacy_policy.html")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // ── Terms & Conditions ─────────────────────────────────
            2 -> {
                val bundle = Bundle().apply {
                    putString(
                        "drawer_terms_condition_btn_clicked",
                        "drawer_terms_condition_btn_clicked"
                    )
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_terms_condition_btn_clicked", bundle)

                // Same order as the privacy branch: log, hide rootLayout, then open the page in a
                // browser, swallowing a launch failure.
                CategoryScreen.rootLayout?.visibility = View.GONE
                try {
                    screen.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://studio.example/terms_of_use.html")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // ── Rate Us ────────────────────────────────────────────
            3 -> {
                val bundle = Bundle().apply {
                    putString("drawer_rate_us_btn_clicked", "drawer_rate_us_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_rate_us_btn_clicked", bundle)

                CategoryScreen.rootLayout?.visibility = View.GONE
                // This guard stops dialogs from stacking. A second tap while the dialog is showing
                // only logs the click and hides rootLayout. Once the dialog is dismissed,
                // isShowing is false, so the next tap builds a new dialog and replaces the stored
                // reference.
                if (screen.rateDialog == null || !screen.rateDialog!!.isShowing) {
                    val shownBundle = Bundle().apply {
                        putString("rateus_dialog_showed", "rateus_dialog_showed")
                    }
                    FirebaseAnalytics.getInstance(screen)
                        .logEvent("rateus_dialog_showed", shownBundle)

                    // The layout is inflated with no parent; the AlertDialog provides the
                    // container through setView.
                    val dialogView = LayoutInflater.from(screen)
                        .inflate(R.layout.dialog_rateus, null)
                    val builder = androidx.appcompat.app.AlertDialog.Builder(screen)
                    builder.setView(dialogView)

                    // Missing views become null. Close, rating and warning are then used through
                    // safe calls and are simply skipped, but the submit button is force-unwrapped
                    // just below.
                    val btnClose = dialogView.findViewById<ImageView>(R.id.cross_btn)
                    val btnSubmit = dialogView.findViewById<MaterialCardView>(R.id.submit_btn)
                    val ratingbar = dialogView.findViewById<RatingBar>(R.id.ratingbar)
                    val warningTxt = dialogView.findViewById<TextView>(R.id.tvWarningTxt)

                    // btnSubmit!! throws if the layout has no submit_btn. The PressAnimator
                    // instance is not kept, so any effect comes from what its constructor does to
                    // the button.
                    PressAnimator(btnSubmit!!, 0.95f, 150L)
                    // One mutable box is shared. RatingChangeListener and the submit
                    // ClickDispatcher both receive this same FloatRef, so any value the first
                    // stores is what the second sees. If the rating bar is never touched, submit
                    // sees 4.0.
                    val r = Ref.FloatRef().apply { element = 4.0f }
                    ratingbar?.onRatingBarChangeListener =
                        RatingChangeListener(r, warningTxt)
                    // Close is routed back into this class as code 14, which logs and dismisses
                    // screen.rateDialog. That works because the dialog is stored in that field
                    // before the user can tap it.
                    btnClose?.setOnClickListener(
                        CategoryClickListener(
                            screen,
                            14
                        )
                    )
                    // Submit goes to ClickDispatcher with action 4 plus the shared rating box;
                    // what it does with them is decided there.
                    btnSubmit.setOnClickListener(
                        ClickDispatcher(4, screen, r)
                    )

                    val dialog = builder.create()
                    // Back and the system cancel gesture can dismiss the dialog, but a tap outside
                    // it cannot. The user leaves through close, submit or back.
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(false)
                    // A transparent window background lets the inflated layout's own shape and
                    // corners show instead of the default dialog frame.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()

                    // The dialog is stored after show() so that both the guard above and code 14
                    // can reach this instance later.
                    screen.rateDialog = dialog
                }
            }

            // ── Share App ──────────────────────────────────────────
            4 -> {
                val bundle = Bundle().apply {
                    putString("drawer_share_app_btn_clicked", "drawer_share_app_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_share_app_btn_clicked", bundle)

                CategoryScreen.rootLayout?.visibility = View.GONE
                try {
                    // A plain-text SEND intent with the app name as subject. The body ends with a
                    // store link built from screen.packageName, so it always points at the package
                    // id of the running build.
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        screen.getString(R.string.app_name)
                    )
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        """
                    
Generate AI-powered logos or customize from thousands of templates.Start designing now! 

https://play.google.com/store/apps/details?id=${screen.packageName}
                    """.trimIndent()
                    )
                    // The chooser makes the system show the app picker on every share, even when
                    // the user has set a default app.
                    screen.startActivity(Intent.createChooser(sendIntent, "Choose One"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // ── More Apps ──────────────────────────────────────────
            5 -> {
                val bundle = Bundle().apply {
                    putString("drawer_more_apps_btn_clicked", "drawer_more_apps_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_more_apps_btn_clicked", bundle)

                // Same log, hide, then VIEW-intent launch as the other drawer links, with launch
                // failures only printed.
                CategoryScreen.rootLayout?.visibility = View.GONE
                try {
                    screen.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // ── Pro Support ────────────────────────────────────────
            6 -> {
                val bundle = Bundle().apply {
                    putString("drawer_pro_support_btn_clicked", "drawer_pro_support_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_pro_support_btn_clicked", bundle)

                CategoryScreen.rootLayout?.visibility = View.GONE

                // The collected values fill a diagnostic block that is placed under the user's own
                // text in the email body.
                val emails = arrayOf(ShareUtils.supportEmail)
                val sdkVersion = Build.VERSION.SDK_INT
                val manufacturer = Build.BRAND
                val device = Build.MODEL
                // locales[0] is the user's first preferred locale. Its country is empty for a
                // locale with no region, for example plain "en", which picks the shorter branch
                // below.
                val countryCode = screen.getResources().getConfiguration().locales[0].country

                // The line stays empty if the package lookup fails, so the report just leaves out
                // the version line instead of aborting.
                var appVersionName = ""
                try {
                    appVersionName = "Application Version: " +
                            screen.packageManager
                                .getPackageInfo(screen.packageName, 0).versionName + "\n"
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val androidVersion = ShareUtils.getAndroidVersionName(sdkVersion)

                // Example: with brand B, model M and country US, the block reads "Application
                // Version: …\nBrand: B (M)\nAndroid API: …\nLanguage: US \n Report: \n Premium
                // Issue". With an empty country, the Language line is dropped and only the report
                // lines follow the API line.
                val data = appVersionName +
                        "Brand: " + manufacturer + " (" + device +
                        ")\nAndroid API: " + androidVersion +
                        if (countryCode.isNotEmpty()) {
                            "\nLanguage: " + countryCode + " \n Report: \n Premium Issue"
                        } else {
                            "\n Report: \n " + "Premium Issue"
                        }

                val supportMessage = "--Please write your issue--\n" + data

                // SENDTO with a bare mailto: URI limits the handlers to mail apps. The recipient,
                // subject and body then come from the extras.
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                mailIntent.data = Uri.parse("mailto:")
                mailIntent.putExtra(Intent.EXTRA_EMAIL, emails)
                mailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    ShareUtils.getAppVersionLabel(screen)
                )
                mailIntent.putExtra(Intent.EXTRA_TEXT, supportMessage)
                // Unlike the drawer links above, this launch has no try/catch.
                screen.startActivity(Intent.createChooser(mailIntent, "Email via..."))
            }

            // ── Tab: Templates ─────────────────────────────────────
            7 -> {
                val bundle = Bundle().apply {
                    putString("home_templates_btn_clicked", "home_templates_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("home_templates_btn_clicked", bundle)

                // If the current destination already matches, the whole block is skipped, so
                // tapping the active tab only logs. A null adapter or destination lets the flow
                // continue.
                val tabsAdapter = screen.adapter
                val currentTabId = tabsAdapter?.currentDestination?.id
                if (currentTabId == null || currentTabId != R.id.creationsFragment) {
                    AdsInitializer.getInstance()
                    screen.prepareAds()
                    // The two sub-paths differ only in the boolean passed to showOrLoad, the
                    // callback class (AdCallbacks2 versus TabChangeListener) and the flag reset.
                    // Clearing the flag here means the next tab tap takes the else path until
                    // something sets it again.
                    if (NativeBridge.hasPendingAd()) {
                        screen.prepareAds()
                        NativeBridge.setPendingAd(false)
                        // adShow gates the ad. When it is false, the tab switches at once with no
                        // ad call.
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            // matches() needs the whole format to equal "Interstitial", case
                            // included. Example: "Interstitial" goes to the ad, while
                            // "interstitial" or "InterstitialVideo" navigates directly.
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                // The shared instance is created on first need and then reused by
                                // every tab branch and later click.
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                // The listener does not navigate on this path. The callback built
                                // with index 0 is handed over instead, and indexes 1, 2, 3 and 4
                                // mark the other tab branches.
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, true, adModel.adId, adModel,
                                        AdCallbacks2(screen, 0)
                                    )
                            } else {
                                // The tile is highlighted first, then navigation goes to
                                // tab_layout_item3. Every non-ad path of this branch repeats this
                                // pair.
                                screen.showTile(
                                    screen.binding().ivCreations,
                                    screen.binding().tvCreations,
                                    screen.binding().tvCreationsGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item3)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivCreations,
                                screen.binding().tvCreations,
                                screen.binding().tvCreationsGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item3)
                        }
                    } else {
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, false, adModel.adId, adModel,
                                        TabChangeListener(screen, 0)
                                    )
                            } else {
                                screen.showTile(
                                    screen.binding().ivCreations,
                                    screen.binding().tvCreations,
                                    screen.binding().tvCreationsGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item3)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivCreations,
                                screen.binding().tvCreations,
                                screen.binding().tvCreationsGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item3)
                        }
                    }
                }
            }

            // ── Tab: Logos ─────────────────────────────────────────
            8 -> {
                val bundle = Bundle().apply {
                    putString("home_logos_btn_clicked", "home_logos_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("home_logos_btn_clicked", bundle)

                // Same flow as code 7, using the aiLogos tile, tab_layout_item2 and callback index
                // 1.
                val tabsAdapter = screen.adapter
                val currentTabId = tabsAdapter?.currentDestination?.id
                if (currentTabId == null || currentTabId != R.id.aiLogosFragment) {
                    AdsInitializer.getInstance()
                    screen.prepareAds()
                    if (NativeBridge.hasPendingAd()) {
                        screen.prepareAds()
                        NativeBridge.setPendingAd(false)
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, true, adModel.adId, adModel,
                                        AdCallbacks2(screen, 1)
                                    )
                            } else {
                                screen.showTile(
                                    screen.binding().ivAiLogos,
                                    screen.binding().tvAiLogos,
                                    screen.binding().tvAiLogosGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item2)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivAiLogos,
                                screen.binding().tvAiLogos,
                                screen.binding().tvAiLogosGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item2)
                        }
                    } else {
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, false, adModel.adId, adModel,
                                        TabChangeListener(screen, 1)
                                    )
                            } else {
                                screen.showTile(
                                    screen.binding().ivAiLogos,
                                    screen.binding().tvAiLogos,
                                    screen.binding().tvAiLogosGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item2)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivAiLogos,
                                screen.binding().tvAiLogos,
                                screen.binding().tvAiLogosGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item2)
                        }
                    }
                }
            }

            // ── Tab: Backgrounds ───────────────────────────────────
            9 -> {
                val bundle = Bundle().apply {
                    putString("home_backgrounds_btn_clicked", "home_backgrounds_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("home_backgrounds_btn_clicked", bundle)

                val tabsAdapter = screen.adapter
                val currentTabId = tabsAdapter?.currentDestination?.id
                // Same flow with the explore tile and index 2. Here the guard compares against the
                // same id later passed to navigate.
                if (currentTabId == null || currentTabId != R.id.tab_layout_item4) {
                    AdsInitializer.getInstance()
                    screen.prepareAds()
                    if (NativeBridge.hasPendingAd()) {
                        screen.prepareAds()
                        NativeBridge.setPendingAd(false)
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, true, adModel.adId, adModel,
                                        AdCallbacks2(screen, 2)
                                    )
                            } else {
                                screen.showTile(
                                    screen.binding().ivExplore,
                                    screen.binding().tvExplore,
                                    screen.binding().tvExploreGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item4)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivExplore,
                                screen.binding().tvExplore,
                                screen.binding().tvExploreGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item4)
                        }
                    } else {
                        val adModel = screen.adsViewModel()
                            .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adModel.adShow) {
                            val format = adModel.adFormat
                            val pattern = Pattern.compile("Interstitial")
                            val matcher = pattern.matcher(format)
                            if (matcher.matches()) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!
                                    .showOrLoad(
                                        screen, false, adModel.adId, adModel,
                                        TabChangeListener(screen, 2)
                                    )
                            } else {
                                screen.showTile(
                                    screen.binding().ivExplore,
                                    screen.binding().tvExplore,
                                    screen.binding().tvExploreGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item4)
                            }
                        } else {
                            screen.showTile(
                                screen.binding().ivExplore,
                                screen.binding().tvExplore,
                                screen.binding().tvExploreGrad
                            )
                            screen.adapter?.navigate(R.id.tab_layout_item4)
                        }
                    }
                }
            }

            // ── Exit dialog – Yes ──────────────────────────────────
            10 -> {
                val bundle = Bundle().apply {
                    putString("exit_dialog_yes_btn_clicked", "exit_dialog_yes_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("exit_dialog_yes_btn_clicked", bundle)
                screen.binding().exitDialogLayout.visibility = View.GONE
                screen.finish()
            }

            // ── Tab: My Work ───────────────────────────────────────
            11 -> {
                val bundle = Bundle().apply {
                    putString("home_my_work_btn_clicked", "home_my_work_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("home_my_work_btn_clicked", bundle)

                // From API 29 on, the tab opens without a storage check. Below it, the same flow
                // runs only if WRITE_EXTERNAL_STORAGE is already granted; otherwise a permission
                // request is started instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val tabsAdapter = screen.adapter
                    val currentTabId = tabsAdapter?.currentDestination?.id
                    if (currentTabId == null || currentTabId != R.id.myWorkFragment) {
                        AdsInitializer.getInstance()
                        screen.prepareAds()
                        if (NativeBridge.hasPendingAd()) {
                            screen.prepareAds()
                            NativeBridge.setPendingAd(false)
                            val adModel = screen.adsViewModel()
                                .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adModel.adShow) {
                                val format = adModel.adFormat
                                val pattern = Pattern.compile("Interstitial")
                                val matcher = pattern.matcher(format)
                                if (matcher.matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    OnDemandInterstitialAds.instance!!
                                        .showOrLoad(
                                            screen, true, adModel.adId, adModel,
                                            AdCallbacks2(screen, 3)
                                        )
                                } else {
                                    screen.showTile(
                                        screen.binding().ivMyWork,
                                        screen.binding().tvMyWork,
                                        screen.binding().tvMyWorkGrad
                                    )
                                    screen.adapter?.navigate(R.id.tab_layout_item5)
                                }
                            } else {
                                screen.showTile(
                                    screen.binding().ivMyWork,
                                    screen.binding().tvMyWork,
                                    screen.binding().tvMyWorkGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item5)
                            }
                        } else {
                            val adModel = screen.adsViewModel()
                                .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adModel.adShow) {
                                val format = adModel.adFormat
                                val pattern = Pattern.compile("Interstitial")
                                val matcher = pattern.matcher(format)
                                if (matcher.matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    OnDemandInterstitialAds.instance!!
                                        .showOrLoad(
                                            screen, false, adModel.adId, adModel,
                                            TabChangeListener(screen, 3)
                                        )
                                } else {
                                    screen.showTile(
                                        screen.binding().ivMyWork,
                                        screen.binding().tvMyWork,
                                        screen.binding().tvMyWorkGrad
                                    )
                                    screen.adapter?.navigate(R.id.tab_layout_item5)
                                }
                            } else {
                                screen.showTile(
                                    screen.binding().ivMyWork,
                                    screen.binding().tvMyWork,
                                    screen.binding().tvMyWorkGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item5)
                            }
                        }
                    }
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(
                        screen,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The same My Work flow as the API 29+ block, reached only on older devices
                    // with the storage permission granted.
                    val tabsAdapter = screen.adapter
                    val currentTabId = tabsAdapter?.currentDestination?.id
                    if (currentTabId == null || currentTabId != R.id.myWorkFragment) {
                        AdsInitializer.getInstance()
                        screen.prepareAds()
                        if (NativeBridge.hasPendingAd()) {
                            screen.prepareAds()
                            NativeBridge.setPendingAd(false)
                            val adModel = screen.adsViewModel()
                                .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adModel.adShow) {
                                val format = adModel.adFormat
                                val pattern = Pattern.compile("Interstitial")
                                val matcher = pattern.matcher(format)
                                if (matcher.matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    OnDemandInterstitialAds.instance!!
                                        .showOrLoad(
                                            screen, true, adModel.adId, adModel,
                                            AdCallbacks2(screen, 4)
                                        )
                                } else {
                                    screen.showTile(
                                        screen.binding().ivMyWork,
                                        screen.binding().tvMyWork,
                                        screen.binding().tvMyWorkGrad
                                    )
                                    screen.adapter?.navigate(R.id.tab_layout_item5)
                                }
                            } else {
                                screen.showTile(
                                    screen.binding().ivMyWork,
                                    screen.binding().tvMyWork,
                                    screen.binding().tvMyWorkGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item5)
                            }
                        } else {
                            val adModel = screen.adsViewModel()
                                .adData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adModel.adShow) {
                                val format = adModel.adFormat
                                val pattern = Pattern.compile("Interstitial")
                                val matcher = pattern.matcher(format)
                                if (matcher.matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    OnDemandInterstitialAds.instance!!
                                        .showOrLoad(
                                            screen, false, adModel.adId, adModel,
                                            TabChangeListener(screen, 4)
                                        )
                                } else {
                                    screen.showTile(
                                        screen.binding().ivMyWork,
                                        screen.binding().tvMyWork,
                                        screen.binding().tvMyWorkGrad
                                    )
                                    screen.adapter?.navigate(R.id.tab_layout_item5)
                                }
                            } else {
                                screen.showTile(
                                    screen.binding().ivMyWork,
                                    screen.binding().tvMyWork,
                                    screen.binding().tvMyWorkGrad
                                )
                                screen.adapter?.navigate(R.id.tab_layout_item5)
                            }
                        }
                    }
                } else {
                    // No tab switch or ad happens here. The request goes through ShareUtils, and
                    // CategoryScreenResultCallback with code 1 handles whatever result it reports.
                    ShareUtils.setupRequest(screen, CategoryScreenResultCallback(screen, 1))
                }
            }

            // ── No-internet – open WiFi settings ──────────────────
            12 -> {
                val bundle = Bundle().apply {
                    putString(
                        "category_no_internet_connect_btn_clicked",
                        "category_no_internet_connect_btn_clicked"
                    )
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("category_no_internet_connect_btn_clicked", bundle)
                // Request code 10 identifies this launch when the settings screen returns its
                // result to the screen; the banner itself is left visible.
                screen.startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 10)
            }

            // ── No-internet – close banner ─────────────────────────
            13 -> {
                val bundle = Bundle().apply {
                    putString(
                        "category_no_internet_close_btn_clicked",
                        "category_no_internet_close_btn_clicked"
                    )
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("category_no_internet_close_btn_clicked", bundle)
                // Only the banner is hidden; no connectivity check is made.
                screen.binding().noInternetLayout.visibility = View.GONE
            }

            // ── Rate dialog – close ────────────────────────────────
            14 -> {
                val bundle = Bundle().apply {
                    putString("rateus_dialog_close_btn_clicked", "rateus_dialog_close_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("rateus_dialog_close_btn_clicked", bundle)
                // The safe call makes this a no-op if no rate dialog was ever built. dismiss
                // leaves the reference set, which is why the guard in code 3 also checks
                // isShowing.
                screen.rateDialog?.dismiss()
            }

            // ── Open Pro (get pro button) ──────────────────────────
            15 -> {
                // Codes 15 and 16 run the same steps and differ only in the logged event name.
                CategoryScreen.rootLayout?.visibility = View.GONE
                val bundle = Bundle().apply {
                    putString("category_get_pro_btn_clicked", "category_get_pro_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("category_get_pro_btn_clicked", bundle)
                screen.prepareAds()
                // onProRequested is called before the pro screen opens, and after prepareAds.
                NativeBridge.onProRequested()
                // The cast throws if dataSource.value is null or not an AdsViewModelProvider, so
                // the screen must have filled it before this button can be tapped.
                ShareUtils.openProActivity(
                    screen,
                    screen.dataSource.value as AdsViewModelProvider
                )
            }

            // ── Open Pro (bottom view) ─────────────────────────────
            16 -> {
                CategoryScreen.rootLayout?.visibility = View.GONE
                val bundle = Bundle().apply {
                    putString("category_pro_bottom_view_clicked", "category_pro_bottom_view_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("category_pro_bottom_view_clicked", bundle)
                screen.prepareAds()
                NativeBridge.onProRequested()
                ShareUtils.openProActivity(
                    screen,
                    screen.dataSource.value as AdsViewModelProvider
                )
            }

            // ── Drawer – close ─────────────────────────────────────
            17 -> {
                val bundle = Bundle().apply {
                    putString("drawer_close_btn_clicked", "drawer_close_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .logEvent("drawer_close_btn_clicked", bundle)
                // Only rootLayout is hidden here; no activity or dialog is touched.
                CategoryScreen.rootLayout?.visibility = View.GONE
            }

            // ── Default – open LanguageActivity ───────────────────
            else -> {
                // This branch is the only one that logs no analytics event, so any unassigned code
                // lands here silently.
                CategoryScreen.rootLayout?.visibility = View.GONE
                screen.startActivity(android.content.Intent(screen, LanguageActivity::class.java))
            }
        }
    }
}
