/*
 * Runs a three-dot onboarding pager, clears the first-visit flag, and may show a small native ad.
 * The auto-slide Runnable advances the pager by one page. The companion's scheduleSlide and
 * cancelSlide post it to the main-thread handler and remove it, and both do nothing until onCreate
 * has created the handler and the runnable. Page changes update the dots and back arrow through
 * OnboardingPageListener. Next, skip and back clicks go to the dispatcher classes. A system back
 * press shows an interstitial unless the screen was opened from the splash.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import ads.AdLoadListener
import ads.NativeAdState
import ads.OnDemandInterstitialAds
import app.category.AdResultCallback
import app.category.OnboardingClickListener
import app.category.OnboardingPageListener
import app.category.OnboardingPagerAdapter
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.nativead.NativeAdLoadListener
import app.support.CommonUtils
import app.tracking.AdsTracker
import app.click.ClickDispatcher
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

@Suppress("PrivatePropertyName", "NAME_SHADOWING", "PrivateApi")
class UserOnboardingScreen : LocalizationBase() {
    private var isFromSplash: Boolean = false


    private lateinit var adContainer: FrameLayout

    private var nextButton: ImageView? = null
    private var skipButton: TextView? = null
    private var preferencesHelper: NativeBridge? = null
    private var slideHandler: Handler? = null
    private var slideRunnable: Runnable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        preferencesHelper = CommonUtils.getPreferencesHelper(this)

        // getBooleanExtra already returns the default false without extras, so this check only
        // skips the read.
        if (intent.extras != null) {
            isFromSplash = intent.getBooleanExtra("isFromSplash", false)
        }
        // The helper is checked for null, but the write goes through the static
        // NativeBridge.prefs, and the !! throws if that is null.
        if (preferencesHelper != null) {
            val sharedPreferences = NativeBridge.prefs
            sharedPreferences!!.edit().putBoolean("setIsUserFirstVisit", false).apply()
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        val pagerAdapter = OnboardingPagerAdapter(this)
        viewPager.adapter = pagerAdapter

        val backArrow = findViewById<ImageView>(R.id.backArrow)
        skipButton = findViewById(R.id.skipButton)



        adContainer = findViewById(R.id.nativeAdContainer)
        val dot1 = findViewById<ImageView>(R.id.dot1)
        val dot2 = findViewById<ImageView>(R.id.dot2)
        val dot3 = findViewById<ImageView>(R.id.dot3)

        nextButton = findViewById(R.id.button_next)

        // Initialize the Handler and Runnable
        slideHandler = Handler(Looper.getMainLooper())
        // Moves one page forward and stops at the last page. For example, with a count of 3 it
        // goes 0 to 1 and 1 to 2, and does nothing at 2. It does not repost itself, so each
        // scheduleSlide call yields at most one move.
        slideRunnable = Runnable {
            if (viewPager.currentItem < pagerAdapter.count - 1) {
                viewPager.currentItem += 1
            }
        }

        // Native Ad loading______________________________________________________________________________________________________
        val adState = NativeAdState()
        val adLoaderContainer: FrameLayout = adContainer
        CommonUtils.getPreferencesHelper(this)
        // The ad container stays visible only when the native flag is on, isPurchased equals
        // false, ad-free is off and a network is connected. Every other path hides it.
        if (!NativeBridge.prefs!!.getBoolean("setIsNativeActive", false)) {
            adLoaderContainer.visibility = View.GONE
        } else {
            adLoaderContainer.visibility = View.VISIBLE
            if (CommonUtils.getPreferencesHelper(this).isPurchased == false) {
                if (!CommonUtils.getPreferencesHelper(this).isAdFree) {
                    adLoaderContainer.visibility = View.VISIBLE
                    // This check uses ShareUtils.isNetworkConnected, not this class's own
                    // isNetworkConnected.
                    if (!ShareUtils.isNetworkConnected(this@UserOnboardingScreen)) {
                        adLoaderContainer.visibility = View.GONE
                    } else {
                        adLoaderContainer.visibility = View.VISIBLE
                        CommonUtils.getPreferencesHelper(this)
                        val prefs = NativeBridge.prefs
                        // The unit id comes from shared preferences, with a fixed fallback when
                        // the key is absent.
                        val finalNativeId =
                            prefs!!.getString("setAdIdOnboardingSmallNative", "FKa2mDH")

                        // The loaded native ad is handed to NativeAdLoadListener together with the
                        // shared adState and the container. Load outcomes go to AdLoadListener.
                        AdLoader.Builder(
                            this,
                            finalNativeId
                        ).forNativeAd(
                            NativeAdLoadListener(
                                adState,
                                this,
                                adLoaderContainer
                            )
                        ).withNativeAdOptions(
                            NativeAdOptions.Builder().setVideoOptions(
                                VideoOptions.Builder().build()
                            ).build()
                        ).withAdListener(
                            AdLoadListener(
                                adLoaderContainer,
                                0
                            )
                        ).build()
                            .loadAd(AdRequest.Builder().build())
                        // Counted as soon as the request is sent, before any load result arrives.
                        AdsTracker.onAdRequest()
                    }
                } else {
                    adLoaderContainer.visibility = View.GONE
                }
            } else {
                adLoaderContainer.visibility = View.GONE

            }
        }

        //end Native Ad______________________________________________________________________________________________________________

        viewPager.addOnPageChangeListener(
            OnboardingPageListener(
                this,
                dot1,
                dot2,
                dot3,
                backArrow
            )
        )
        nextButton?.let {
            it.setOnClickListener(OnboardingClickListener(this, 0))
        }
        skipButton?.let {
            it.setOnClickListener(OnboardingClickListener(this, 1))
        }
        // The back arrow gets the pager itself, so its dispatcher can act on the current page.
        backArrow.setOnClickListener(ClickDispatcher(5, this, viewPager))

        var bundle = Bundle()
        bundle.putString("onboarding_screen_opened", "onboarding_screen_opened")
        // The bundle carries a single entry whose key and value both equal the event name.
        FirebaseAnalytics.getInstance(this).a(bundle, "onboarding_screen_opened")
    }

    /**
     * super is never called, so a back press never closes the screen directly. Opened from the
     * splash, it does nothing at all.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (!isFromSplash){
            showInterstitialAd()

        }

    }

    /**
     * The buttons are not re-enabled here, so AdResultCallback takes over once the ad flow ends.
     * The !! calls throw if the layout lacks either button.
     */
    fun showInterstitialAd() {
        // Disable the button to prevent multiple clicks
        nextButton!!.setEnabled(false)
        skipButton!!.setEnabled(false)
        // Creates the shared instance on first use, and later calls reuse it.
        if (OnDemandInterstitialAds.Instance == null) {
            OnDemandInterstitialAds.Instance = OnDemandInterstitialAds()
        }

        val adsManager = OnDemandInterstitialAds.Instance
        // Passes ad data with empty strings and a false flag.
        val finalInterstitialOnboardingAd = AdsData("", false, "", "", "")
        adsManager!!.showOrLoad(this, true, "", finalInterstitialOnboardingAd, AdResultCallback(this, 3))
    }
    fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }
    companion object {
        // Call this function to start the automatic sliding
        fun scheduleSlide(activity: UserOnboardingScreen, delay: Long) {
            // Each call queues another post, so two calls before the first fires advance the pager
            // twice.
            activity.slideRunnable?.let {
                activity.slideHandler?.postDelayed(
                    it,
                    delay
                )
            }
        }

        // Call this function to stop the automatic sliding
        fun cancelSlide(activity: UserOnboardingScreen) {
            // Removes every pending post of the runnable from the handler's queue.
            activity.slideRunnable?.let { activity.slideHandler?.removeCallbacks(it) }
        }
    }
}
