/*
 * Handles a tap on a template category in TemplatesCategoriesFragment and, in every online path
 * that gets past its guards, opens MoreTemplateActivity with the category name under
 * "template_key_name". The kind set at construction picks one of three flows. Kind 0 checks only
 * the network and an interstitial. Kind 1 logs search events, guards taps and hides the fragment
 * afterwards. Any other kind logs click events and guards taps. Kind 1 and the other kinds skip
 * the ad for users that NativeBridge reports as purchased or trial. Each ad path reads the
 * "UNIVERSAL_IN_APP_INTERSTITIAL" config, reuses or creates the shared OnDemandInterstitialAds
 * instance, and leaves navigation to the ClickCallback. The fragment's isClickLocked flag, cleared
 * 2000 ms after a launch, stops a second tap from starting a second screen.
 */
package app.category.callbacks

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import ads.AdsInitializer
import ads.OnDemandInterstitialAds
import app.text.StringUtils
import app.callbacks.CategoryCallback
import app.callbacks.ClickCallback
import app.image.save.NativeBridge
import app.image.save.ShareUtils

class TemplateCategoryHandler(
    private val fragment: TemplatesCategoriesFragment,
    private val kind: Int
): CategoryCallback{
    /**
     * Only secondary, the category name, is used; primary and tertiary are ignored. A null name
     * still goes into the intent, so the extra is null, and string templates turn it into "null"
     * in event names.
     */
    override fun invoke(primary: Int, secondary: String?, tertiary: String?) {
        val categoryName = secondary

        when (kind) {
            0 -> {
                // When offline, the tap shows the loading dialog on CategoryScreen's static
                // instance, if one exists, and stops. Kind 0 never reads or writes isClickLocked.
                if (!ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                    CategoryScreen.instance?.showLoadingDialog()
                    return
                }
                // AdsInitializer.instance() is called only for its effect; the returned value is
                // discarded.
                AdsInitializer.instance()
                // A pending interstitial is consumed here and shown right away
                if (NativeBridge.isInterstitialPending()) {
                    // The pending flag is cleared before the config is read, so the next tap takes
                    // the non-pending branch whether or not this one reaches showOrLoad.
                    NativeBridge.setInterstitialPending(false)
                    // When adShow is false, no ad call is made and the screen opens at once if the
                    // fragment is still attached.
                    val adData: AdsData =
                        fragment
                            .adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (adData.adShow) {
                        val pattern = "Interstitial"
                        // Regex.matches needs the whole adFormat to equal "Interstitial". For
                        // example, "interstitial" or "Interstitial_v2" fall through to direct
                        // navigation.
                        var regex = Regex(pattern)
                        var adFormat = adData.adFormat
                        var input = adFormat
                        if (regex.matches(input)) {
                            val interstitialAds: OnDemandInterstitialAds

                            // The shared instance is created and stored only when none exists, so
                            // later taps reuse the same object. The elvis result is never null, so
                            // the !! below cannot throw.
                            val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                OnDemandInterstitialAds.instance = it
                            }
                            interstitialAds = onDemandInterstitialAds!!
                            val context =
                                fragment.requireActivity()
                            // pendingShow is true here and false in the non-pending branch, so it
                            // passes on the pending flag that was just consumed.
                            val pendingShow = true
                            val adId = adData.adId
                            // Navigation waits for onAction. The isAdded check matters because the
                            // callback can arrive after the fragment detaches, and requireActivity
                            // would then throw.
                            interstitialAds.showOrLoad(context, pendingShow, adId, adData, object : ClickCallback {
                                override fun onAction() {
                                    if (fragment.isAdded) {
                                        val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                        intentTemp.putExtra("template_key_name", categoryName)
                                        fragment.startActivity(intentTemp)
                                    }
                                }
                            })
                        } else if (fragment.isAdded) {
                            val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                            intentTemp.putExtra("template_key_name", categoryName)
                            fragment.startActivity(intentTemp)
                        }
                    } else if (fragment.isAdded) {
                        val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                        intentTemp.putExtra("template_key_name", categoryName)
                        fragment.startActivity(intentTemp)
                    }
                } else {
                    // With no pending interstitial, the same config, format and instance steps
                    // run, but pendingShow is false.
                    val adData: AdsData =
                        fragment
                            .adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (adData.adShow) {
                        val pattern = "Interstitial"
                        var regex = Regex(pattern)
                        var adFormat = adData.adFormat
                        var input = adFormat
                        if (regex.matches(input)) {
                            val interstitialAds: OnDemandInterstitialAds

                            val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                OnDemandInterstitialAds.instance = it
                            }
                            interstitialAds = onDemandInterstitialAds!!
                            val context =
                                fragment.requireActivity()
                            val pendingShow = false
                            val adId = adData.adId
                            // Kind 0 has no isClickLocked check, so each onAction call that finds
                            // the fragment attached starts the activity.
                            interstitialAds.showOrLoad(context, pendingShow, adId, adData, object :
                                ClickCallback {
                                override fun onAction() {
                                    if (fragment.isAdded) {
                                        val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                        intentTemp.putExtra("template_key_name", categoryName)
                                        fragment.startActivity(intentTemp)
                                    }

                                }
                            })
                        } else if (fragment.isAdded) {
                            val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                            intentTemp.putExtra("template_key_name", categoryName)
                            fragment.startActivity(intentTemp)
                        }
                    } else if (fragment.isAdded) {
                        val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                        intentTemp.putExtra("template_key_name", categoryName)
                        fragment.startActivity(intentTemp)
                    }
                }

                // Kind 0 leaves CategoryScreen.hasLoaded and the fragment's root visibility as
                // they were, unlike kind 1.
                return
            }
            1 -> {
                // This is logged before the network check, so offline taps are counted too. The
                // event name and both bundle values are the prefix plus the name; for example,
                // "logos" gives main_templates_search_click_logos.
                FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                    "${"main_templates_search_click_"}${categoryName}",
                    StringUtils.buildBundle(
                        "${"main_templates_search_click_"}${categoryName}",
                        "${"main_templates_search_click_"}${categoryName}",
                        fragment.requireActivity()
                    ))

                // When offline, the dialog is shown and isClickLocked is released, so a lock left
                // from an earlier tap does not block the next one.
                if (!ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                    CategoryScreen.instance?.showLoadingDialog()
                    fragment.isClickLocked = false
                } else {
                    // This second event is logged only when online. There is no separator before
                    // the name, so "logos" gives searchbarlogos_clicked.
                    FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                        "${"searchbar"}${categoryName}${"_clicked"}",
                        StringUtils.buildBundle(
                            "${"searchbar"}${categoryName}${"_clicked"}",
                            "${"searchbar"}${categoryName}${"_clicked"}",
                            fragment.requireActivity()
                        ))

                    // Purchased or trial users never reach showOrLoad and go straight to the
                    // screen, still under the lock.
                    if (NativeBridge.isPurchased() || NativeBridge.isTrialUser()) {
                        // The lock is set before the launch and cleared 2000 ms later, so a second
                        // tap inside that window does nothing here. For example, taps at 0 ms and
                        // 1500 ms open one screen, and a tap at 2100 ms opens another.
                        if (!fragment.isClickLocked) {
                            fragment.isClickLocked = true
                            val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                            intentTemp.putExtra("template_key_name", categoryName)
                            fragment.startActivity(intentTemp)
                            // Handler() with no Looper binds to the calling thread's Looper and
                            // throws if that thread has none, so the unlock runs back on the
                            // thread that handled the tap.
                            Handler().postDelayed({
                                fragment.isClickLocked = false
                            }, 2000)
                        }
                    } else {
                        // Other users go through the same pending and non-pending interstitial
                        // choice as kind 0, but every navigation below checks and sets
                        // isClickLocked.
                        AdsInitializer.instance()
                        if (NativeBridge.isInterstitialPending()) {
                            // The pending flag is consumed before any ad decision, so at most one
                            // tap takes the pendingShow true path per time the flag is set.
                            NativeBridge.setInterstitialPending(false)
                            val adData: AdsData =
                                fragment.adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adData.adShow) {
                                val pattern = "Interstitial"
                                var regex = Regex(pattern)
                                var adFormat = adData.adFormat
                                var input = adFormat
                                // Only an adFormat equal to "Interstitial" calls showOrLoad; any
                                // other format navigates at once under the lock.
                                if (regex.matches(input)) {
                                    val interstitialAds: OnDemandInterstitialAds

                                    val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                        OnDemandInterstitialAds.instance = it
                                    }
                                    interstitialAds = onDemandInterstitialAds!!
                                    val context =
                                        fragment.requireActivity()
                                    val pendingShow = true
                                    val adId = adData.adId
                                    // The lock is tested inside onAction rather than before
                                    // showOrLoad, so showOrLoad is called on every online tap and
                                    // only the navigation is debounced.
                                    interstitialAds.showOrLoad(context, pendingShow, adId, adData, object :
                                        ClickCallback {
                                        override fun onAction() {
                                            if (!fragment.isClickLocked) {
                                                fragment.isClickLocked = true


                                                val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                                intentTemp.putExtra("template_key_name", categoryName)
                                                fragment.startActivity(intentTemp)
                                                Handler().postDelayed({
                                                    fragment.isClickLocked = false
                                                }, 2000)

                                            }
                                        }
                                    })
                                } else {
                                    // For a non-interstitial format, the screen opens directly,
                                    // and the 2000 ms lock drops repeated taps.
                                    if (!fragment.isClickLocked) {
                                        fragment.isClickLocked = true
                                        val intentTemp =
                                            Intent(
                                                fragment.requireActivity(),
                                                MoreTemplateActivity::class.java
                                            )
                                        intentTemp.putExtra(
                                            "template_key_name",
                                            categoryName
                                        )
                                        fragment.startActivity(intentTemp)
                                        Handler().postDelayed({
                                            fragment.isClickLocked =
                                                false
                                        }, 2000)
                                    }
                                }
                            } else {
                                // When adShow is false, the screen opens under the same lock
                                // without any ad call.
                                if (!fragment.isClickLocked) {
                                    fragment.isClickLocked = true
                                    val intentTemp =
                                        Intent(
                                            fragment.requireActivity(),
                                            MoreTemplateActivity::class.java
                                        )
                                    intentTemp.putExtra(
                                        "template_key_name",
                                        categoryName
                                    )
                                    fragment.startActivity(intentTemp)
                                    Handler().postDelayed({
                                        fragment.isClickLocked =
                                            false
                                    }, 2000)
                                }
                            }
                        } else {
                            // With no pending interstitial, the same ladder runs with pendingShow
                            // false.
                            val adData: AdsData =
                                fragment.adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adData.adShow) {
                                val pattern = "Interstitial"
                                var regex = Regex(pattern)
                                var adFormat = adData.adFormat
                                var input = adFormat
                                if (regex.matches(input)) {
                                    val interstitialAds: OnDemandInterstitialAds

                                    val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                        OnDemandInterstitialAds.instance = it
                                    }
                                    interstitialAds = onDemandInterstitialAds!!
                                    val context =
                                        fragment.requireActivity()
                                    val pendingShow =
                                        false
                                    val adId =
                                        adData.adId
                                    // As in the pending branch, the activity starts only if
                                    // onAction finds the lock clear, and the lock is released 2000
                                    // ms after that launch.
                                    interstitialAds.showOrLoad(context, pendingShow, adId, adData, object :
                                        ClickCallback {
                                        override fun onAction() {
                                            if (!fragment.isClickLocked) {
                                                fragment.isClickLocked = true

                                                val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                                intentTemp.putExtra("template_key_name", categoryName)
                                                fragment.startActivity(intentTemp)
                                                Handler().postDelayed({
                                                    fragment.isClickLocked = false
                                                }, 2000)
                                            }
                                        }
                                    })

                                } else {
                                    // For a format other than "Interstitial", the screen opens
                                    // directly under the lock.
                                    if (!fragment.isClickLocked) {
                                        fragment.isClickLocked = true

                                        val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                        intentTemp.putExtra("template_key_name", categoryName)
                                        fragment.startActivity(intentTemp)
                                        Handler().postDelayed({
                                            fragment.isClickLocked = false
                                        }, 2000)
                                    }
                                }
                            } else {
                                // When adShow is false, the screen opens directly under the lock.
                                if (!fragment.isClickLocked) {
                                    fragment.isClickLocked = true
                                    val intentTemp =
                                        Intent(
                                            fragment.requireActivity(),
                                            MoreTemplateActivity::class.java
                                        )
                                    intentTemp.putExtra(
                                        "template_key_name",
                                        categoryName
                                    )
                                    fragment.startActivity(intentTemp)
                                    Handler().postDelayed({
                                        fragment.isClickLocked =
                                            false
                                    }, 2000)
                                }
                            }
                        }
                    }
                }


                // This runs on every kind 1 path, including offline taps, locked taps and taps
                // still waiting on onAction. It clears hasLoaded on CategoryScreen's instance, if
                // any, and hides the fragment's root view; a null binding leaves visibility
                // unchanged.
                CategoryScreen.instance?.hasLoaded = false
                fragment.binding?.root?.visibility = View.GONE
                return
            }
            else -> {
                // This is logged through ShareUtils under "main_activity" before the network
                // check, for example logos_clicked for "logos".
                ShareUtils.logAnalyticsEvent(
                    fragment.requireActivity(),
                    "main_activity",
                    "${categoryName}${"_clicked"}"
                )

                // Offline handling matches kind 1: the dialog is shown and the lock is released.
                if (!ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                    CategoryScreen.instance?.showLoadingDialog()
                    fragment.isClickLocked = false
                } else {

                    // For purchased or trial users, the main_templates_click_ event is logged only
                    // when the tap passes the lock, so dropped taps are not counted as clicks.
                    if (NativeBridge.isPurchased() || NativeBridge.isTrialUser()) {
                        if (!fragment.isClickLocked) {
                            fragment.isClickLocked = true
                            // The event name and both bundle values are identical, for example
                            // main_templates_click_logos for "logos".
                            FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                "${"main_templates_click_"}${categoryName}",
                                StringUtils.buildBundle(
                                    "${"main_templates_click_"}${categoryName}",
                                    "${"main_templates_click_"}${categoryName}",
                                    fragment.requireActivity()
                                ))
                            val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                            intentTemp.putExtra("template_key_name", categoryName)
                            fragment.startActivity(intentTemp)
                            // This Handler is bound explicitly to the main Looper, so the unlock
                            // runs on the main thread whichever thread posted it. Some other
                            // branches use Handler() instead.
                            Handler(Looper.getMainLooper()).postDelayed({
                                fragment.isClickLocked = false
                            }, 2000)
                        }
                    } else {
                        // Non-paying users follow the same interstitial ladder as kind 1, with the
                        // click event moved inside each locked navigation.
                        AdsInitializer.instance()
                        if (NativeBridge.isInterstitialPending()) {
                            // The flag is consumed here, so a later tap uses pendingShow false
                            // until something sets it again.
                            NativeBridge.setInterstitialPending(false)
                            val adData: AdsData =
                                fragment.adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adData.adShow) {
                                val pattern = "Interstitial"
                                var regex = Regex(pattern)
                                var adFormat = adData.adFormat
                                // adFormat is matched directly; the whole string must be
                                // "Interstitial" for showOrLoad to be called.
                                if (regex.matches(adFormat)) {
                                    val interstitialAds: OnDemandInterstitialAds

                                    val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                        OnDemandInterstitialAds.instance = it
                                    }
                                    interstitialAds = onDemandInterstitialAds!!
                                    val context =
                                        fragment.requireActivity()
                                    val pendingShow = true
                                    val adId = adData.adId
                                    // The click event and the navigation both wait for onAction,
                                    // so a tap whose callback never fires is neither logged nor
                                    // opened.
                                    interstitialAds.showOrLoad(context, pendingShow, adId, adData, object :
                                        ClickCallback {
                                        override fun onAction() {
                                            if (!fragment.isClickLocked) {
                                                fragment.isClickLocked = true
                                                FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                                    "${"main_templates_click_"}${categoryName}",
                                                    StringUtils.buildBundle(
                                                        "${"main_templates_click_"}${categoryName}",
                                                        "${"main_templates_click_"}${categoryName}",
                                                        fragment.requireActivity()
                                                    ))

                                                val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                                intentTemp.putExtra("template_key_name", categoryName)
                                                fragment.startActivity(intentTemp)
                                                // The lock is released on the Looper of the thread
                                                // running onAction, not explicitly on the main
                                                // Looper.
                                                Handler().postDelayed({
                                                    fragment.isClickLocked = false
                                                }, 2000)
                                            }

                                        }
                                    })

                                } else {
                                    // For a non-interstitial format, the event is logged and the
                                    // screen opens at once, guarded by the 2000 ms lock.
                                    if (!fragment.isClickLocked) {
                                        fragment.isClickLocked = true
                                        FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                            "${"main_templates_click_"}${categoryName}",
                                            StringUtils.buildBundle(
                                                "${"main_templates_click_"}${categoryName}",
                                                "${"main_templates_click_"}${categoryName}",
                                                fragment.requireActivity()
                                            ))
                                        val intentTemp =
                                            Intent(
                                                fragment.requireActivity(),
                                                MoreTemplateActivity::class.java
                                            )
                                        intentTemp.putExtra(
                                            "template_key_name",
                                            categoryName
                                        )
                                        fragment.startActivity(intentTemp)
                                        Handler().postDelayed({
                                            fragment.isClickLocked =
                                                false
                                        }, 2000)
                                    }
                                }
                            } else {
                                // When adShow is false, the event is logged and the screen opens
                                // at once under the lock, with no showOrLoad call.
                                if (!fragment.isClickLocked) {
                                    fragment.isClickLocked = true
                                    FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                        "${"main_templates_click_"}${categoryName}",
                                        StringUtils.buildBundle(
                                            "${"main_templates_click_"}${categoryName}",
                                            "${"main_templates_click_"}${categoryName}",
                                            fragment.requireActivity()
                                        ))
                                    val intentTemp =
                                        Intent(
                                            fragment.requireActivity(),
                                            MoreTemplateActivity::class.java
                                        )
                                    intentTemp.putExtra(
                                        "template_key_name",
                                        categoryName
                                    )
                                    fragment.startActivity(intentTemp)
                                    Handler().postDelayed({
                                        fragment.isClickLocked =
                                            false
                                    }, 2000)
                                }
                            }
                        } else {
                            // With no pending interstitial, the same steps run with pendingShow
                            // false.
                            val adData: AdsData =
                                fragment.adsViewModel().getAdConfig("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (adData.adShow) {
                                val pattern = "Interstitial"
                                var regex = Regex(pattern)
                                var adFormat = adData.adFormat
                                if (regex.matches(adFormat)) {
                                    val interstitialAds: OnDemandInterstitialAds

                                    val onDemandInterstitialAds = OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also {
                                        OnDemandInterstitialAds.instance = it
                                    }
                                    interstitialAds = onDemandInterstitialAds!!
                                    val context =
                                        fragment.requireActivity()
                                    val pendingShow =
                                        false
                                    val adId =
                                        adData.adId
                                    // The lock check, click event and launch all happen inside
                                    // onAction, as in the pending branch.
                                    interstitialAds.showOrLoad(context, pendingShow, adId, adData, object :
                                        ClickCallback {
                                        override fun onAction() {
                                            if (!fragment.isClickLocked) {
                                                fragment.isClickLocked = true
                                                FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                                    "${"main_templates_click_"}${categoryName}",
                                                    StringUtils.buildBundle(
                                                        "${"main_templates_click_"}${categoryName}",
                                                        "${"main_templates_click_"}${categoryName}",
                                                        fragment.requireActivity()
                                                    ))

                                                val intentTemp = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
                                                intentTemp.putExtra("template_key_name", categoryName)
                                                fragment.startActivity(intentTemp)
                                                // This unlock is posted to the main Looper
                                                // explicitly, unlike the matching line in the
                                                // pending branch.
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    fragment.isClickLocked = false
                                                }, 2000)
                                            }
                                        }
                                    })

                                } else {
                                    // For a non-interstitial format, the event is logged and the
                                    // screen opens directly, with the unlock on the main Looper.
                                    if (!fragment.isClickLocked) {
                                        fragment.isClickLocked = true
                                        FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                            "${"main_templates_click_"}${categoryName}",
                                            StringUtils.buildBundle(
                                                "${"main_templates_click_"}${categoryName}",
                                                "${"main_templates_click_"}${categoryName}",
                                                fragment.requireActivity()
                                            ))

                                        val intentTemp =
                                            Intent(
                                                fragment.requireActivity(),
                                                MoreTemplateActivity::class.java
                                            )
                                        intentTemp.putExtra(
                                            "template_key_name",
                                            categoryName
                                        )
                                        fragment.startActivity(intentTemp)
                                        Handler(
                                            Looper.getMainLooper()
                                        ).postDelayed({
                                            fragment.isClickLocked =
                                                false
                                        }, 2000)
                                    }
                                }
                            } else {
                                // When adShow is false, the event is logged and the screen opens
                                // directly under the lock.
                                if (!fragment.isClickLocked) {
                                    fragment.isClickLocked = true
                                    FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                                        "${"main_templates_click_"}${categoryName}",
                                        StringUtils.buildBundle(
                                            "${"main_templates_click_"}${categoryName}",
                                            "${"main_templates_click_"}${categoryName}",
                                            fragment.requireActivity()
                                        ))

                                    val intentTemp =
                                        Intent(
                                            fragment.requireActivity(),
                                            MoreTemplateActivity::class.java
                                        )
                                    intentTemp.putExtra(
                                        "template_key_name",
                                        categoryName
                                    )
                                    fragment.startActivity(intentTemp)
                                    Handler(
                                        Looper.getMainLooper()
                                    ).postDelayed({
                                        fragment.isClickLocked =
                                            false
                                    }, 2000)
                                }
                            }
                        }
                    }
                }
                // Unlike kind 1, this path leaves CategoryScreen.hasLoaded and the fragment's root
                // visibility as they were.
                return
            }
        }
    }
}
