/*
 * Supplies the onboarding ViewPager's pages, taking the premium page list when prefs report
 * premium or subscribed and the regular list otherwise. For non-premium users, pages 1 and 3 carry
 * a native ad slot, nativerel, which is hidden or filled by an AdMob AdLoader depending on stored
 * flags and connectivity. Each page's root view is its key object: it is added on instantiate,
 * compared by identity and removed on destroy.
 */
package app.category

import VC.AdsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import app.dispatch.EventStoreAction
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.support.CommonUtils
import ads.AdLoadListener
import ads.NativeAdState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.UserOnboardingScreen

class OnboardingPagerAdapter(private val screen: UserOnboardingScreen) : PagerAdapter() {

    /**
     * Must match the list that instantiateItem indexes; both test premium or subscribed on
     * screen.prefs, which the !! requires to be set, so the two agree only while those flags stay
     * unchanged.
     */
    override fun getCount(): Int =
        if (screen.prefs!!.isPremium() || screen.prefs!!.isSubscribed()) {
            PremiumOnboardingPage.pages.size
        } else {
            OnboardingPage.pages.size
        }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(screen)
        val layout: ViewGroup = when {

            // Premium users → premium pages only
            screen.prefs!!.isPremium() || screen.prefs!!.isSubscribed() -> {
                // Premium pages never get an ad slot.
                inflater.inflate(PremiumOnboardingPage.pages[position].layoutResId, collection, false) as ViewGroup
            }

            // Non-premium → show ads on position 1 and 3
            position == 1 || position == 3 -> {
                (inflater.inflate(OnboardingPage.pages[position].layoutResId, collection, false) as ViewGroup)
                    .also { ad ->

                        val nativeAdState = NativeAdState()
                        // The page 1 and 3 layouts must contain R.id.nativerel; a missing view
                        // fails the non-null FrameLayout assignment.
                        val nativerel: FrameLayout = ad.findViewById(R.id.nativerel)

                        // Reads premium and subscription from CommonUtils.getPrefs rather than
                        // screen.prefs; if either is set, the slot is hidden at the else branch.
                        if (!CommonUtils.getPrefs(screen).isPremium() &&
                            !CommonUtils.getPrefs(screen).isSubscribed()
                        ) {
                            CommonUtils.getPrefs(screen)
                            // The slot is hidden only when setIsNativeActive is false or missing
                            // and there is no network. For example, with the flag false and the
                            // device online, or with the flag true and the device offline, an ad
                            // is still requested. NativeBridge.preferences must be non-null or the
                            // !! throws.
                            if (!NativeBridge.preferences!!.getBoolean("setIsNativeActive", false) &&
                                !ShareUtils.isNetworkConnected(screen)
                            ) {
                                nativerel.visibility = View.GONE
                            } else {
                                nativerel.visibility = View.VISIBLE
                                CommonUtils.getPrefs(screen)
                                // Uses the saved ad unit id, or the built-in default when none is
                                // saved.
                                val adId = NativeBridge.preferences!!.getString("setAdIdFullScreenNative", "FKa2mDH")

                                // The loaded native ad goes to EventStoreAction with this page's
                                // nativeAdState and slot; AdLoadListener gets the same slot.
                                AdLoader.Builder(
                                    screen,
                                    adId
                                ).forNativeAd(
                                    EventStoreAction(
                                        nativeAdState = nativeAdState,
                                        screen, nativerel, 7
                                    )
                                )
                                    .withNativeAdOptions(
                                        NativeAdOptions.Builder()
                                            .setVideoOptions(
                                                VideoOptions.Builder().build()
                                            )
                                            .build()
                                    )
                                    .withAdListener(AdLoadListener(nativerel, 1))
                                    .build()
                                    .loadAd(AdRequest.Builder().build())
                                // Runs right after loadAd is issued, before any load result
                                // arrives.
                                AdsTracker.track()
                            }
                        } else {
                            nativerel.visibility = View.GONE
                        }
                    }
            }

            // Normal pages for non-premium
            else -> {
                inflater.inflate(OnboardingPage.pages[position].layoutResId, collection, false) as ViewGroup
            }
        }

        // The page must be attached before it is returned, since this same view is what
        // isViewFromObject matches and destroyItem removes.
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
