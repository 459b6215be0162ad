/*
 * Shows the third onboarding screen and decides, each time its view is created, how to fill the
 * bottom ad slot. onCreateView first makes sure the shared NativeBridge instance and its
 * preferences exist. It then reads the ONBOARDING_THREE_BOTTOM_LAYOUT_AD record from AdsViewModel
 * and uses that record's format and size strings to pick a native layout of one size or a banner
 * loader. The whole ad container is hidden when the user has purchased, the device is offline or
 * the record's adShow flag is false. The Next button navigates to the fourth screen, and onResume
 * replays that button's entrance animation every time the screen comes back to the foreground.
 */
package app.onboarding

import app.image.save.NativeBridge
import app.image.save.isNetworkConnected
import app.image.save.setClickThrottled
import app.binding.OnboardingThreeBinding
import ads.AdaptiveBannerLoader
import ads.BannerCallback
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdSize
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import util.Helpers
import util.view.animateWithDelay
import app.image.save.isNetworkConnected as isNetworkAvailable
import com.obvovex.create.design.logo.maker.R
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class OnboardingThreeFragment : Fragment() {
    // 1. Properties

    private lateinit var preferencesHelper: NativeBridge
    /**
     * Created anew at the start of each onCreateView, before any ad branch runs, which is what
     * lets the Collapsible branch use a non-null assertion on it. Keeping it in a field lets the
     * loader outlive the onCreateView call.
     */
    private var collapsibleAd: CollapsibleBannerLoader? = null


    // 2. Lazy Properties
    private val adsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (requireActivity() as AppCompatActivity)
            .let { AdsViewModel(it.application, it, it, it) }
    }
    /**
     * Inflated on first access with the fragment's own layoutInflater and then cached for the life
     * of this fragment instance, so every onCreateView call returns the same root view. The
     * inflater and container parameters are never used.
     */
    private val binding by lazy {
        OnboardingThreeBinding.inflate(
            layoutInflater
        )
    }


    /**
     * All ad selection runs synchronously here, so every visibility change below is applied to the
     * cached binding before its root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialization
        collapsibleAd = CollapsibleBannerLoader()
        if ((requireActivity().intent.extras != null)) {
        requireActivity().intent.getBooleanExtra("isFromSplash", false)
        }
        val context = requireContext()
        // Creates the shared preferences helper once
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            // Reached when either static is missing. Existing preferences are kept, but instance
            // is always replaced. For example, if instance is set and preferences is null, the
            // result is a new helper plus newly loaded preferences. Mode 0 is
            // Context.MODE_PRIVATE.
            val helper = NativeBridge()
            if (NativeBridge.preferences == null) {
                NativeBridge.preferences = context.getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // Cannot be null here, because the block above assigns instance whenever it was null.
        preferencesHelper = NativeBridge.instance!!
        // BOTTOM BANNER AD
        val adBottomFirst = adsViewModel.getAdData("ONBOARDING_THREE_BOTTOM_LAYOUT_AD")
        val adShow = adBottomFirst.adShow
        val adFormat = adBottomFirst.adFormat
        val adSize = adBottomFirst.adSize
    val adId = adBottomFirst.adId
        // Only the purchase flag hides the slot on this screen. isPremium is read only to pass it
        // on to the collapsible loader.
        if (preferencesHelper.isPurchased) {
            Log.i("AdsInfo", "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: appPurchased == true")
            binding.unifiedAdContainer.visibility = View.GONE
        } else {
            // isNetworkConnected and isNetworkAvailable are the same extension function imported
            // under two names. Both a connection and a true adShow flag are required before any
            // loader runs.
            if ((requireActivity() as AppCompatActivity).isNetworkConnected() && adShow) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: adFormat == " + adFormat + " adSize == " + adSize + " adId == " + adId
                )
                // Format and size are matched as exact, case-sensitive strings. A value with no
                // branch, such as Native with size Tiny, runs no loader, and unifiedAdContainer is
                // not hidden.
                when (adFormat) {
                    "Native" -> when (adSize) {
                        "Large" -> {
                            // Exactly one of the three native includes is made visible, and it
                            // matches the NativeAdSize passed to the loader below.
                            binding.incLargeNativeAd.visibility = View.VISIBLE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.GONE
                            // The loader receives the banner container together with View.GONE,
                            // then the native view, the ad unit id, the size and the full config
                            // record.
                            Helpers
                                .nativeAdLoader(binding.bannerContainerId, View.GONE)
                                .loadAd(
                                    act = requireActivity() as AppCompatActivity,
                                    binding.incLargeNativeAd,
                                    adId = adId,
                                    adSize = NativeAdSize.LARGE,
                                    data =  adBottomFirst
                                )
                        }

                        "Medium" -> {
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.VISIBLE
                            binding.incSmallNativeAd.visibility = View.GONE
                            Helpers.nativeAdLoader(binding.bannerContainerId, View.GONE)
                                .loadAd(
                                    act = requireActivity() as AppCompatActivity,
                                    binding.incMediumNativeAd,
                                    adId = adId,
                                    adSize = NativeAdSize.MEDIUM,
                                    data =  adBottomFirst
                                )
                        }

                        "Small" -> {
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.VISIBLE
                            Helpers.nativeAdLoader(binding.bannerContainerId, View.GONE)
                                .loadAd(
                                    act = requireActivity() as AppCompatActivity,
                                    binding.incSmallNativeAd,
                                    adId = adId,
                                    adSize = NativeAdSize.SMALL,
                                    data =  adBottomFirst
                                )
                        }
                    }

                    "Banner" -> {
                        // Banner formats hide every native include and show only the banner
                        // container in the branch that matches the size.
                        binding.incLargeNativeAd.visibility = View.GONE
                        binding.incMediumNativeAd.visibility = View.GONE
                        binding.incSmallNativeAd.visibility = View.GONE
                        when (adBottomFirst.adSize) {
                            "Adaptive" -> {
                                binding.bannerContainerId.visibility = View.VISIBLE
                                AdaptiveBannerLoader(requireActivity() as AppCompatActivity).loadAd(
                                    bannerContainer = binding.bannerContainerId,
                                    adUnitId = adId,
                                    data = adBottomFirst
                                )
                            }

                            "Collapsible" -> {
                                binding.bannerContainerId.visibility = View.VISIBLE
                                // The non-null assertion relies on collapsibleAd being assigned at
                                // the top of onCreateView. Every callback method is empty, so
                                // loaded, failed and requested events cause no change on this
                                // screen.
                                collapsibleAd!!.loadAd(
                                    act = requireActivity() as AppCompatActivity,
                                    bannerContainer = binding.bannerContainerId,
                                    containerBottomSheet = binding.bannerContainerIdInner,
                                    adUnitId = adId,
                                    isPurchased = preferencesHelper.isPurchased,
                                    isPremium = preferencesHelper.isPremium,
                                    isNetworkConnected = (requireActivity() as AppCompatActivity).isNetworkAvailable(),
                                    position = BannerPosition.BOTTOM,
                                    callback = object :
                                        BannerCallback {
                                        override fun onAdLoaded() {}
                                        override fun onAdFailedToLoad(error: String?) {}
                                        override fun onAdRequested() {}
                                        override fun onCombinedBannerLoaded() {}
                                    },
                                    data = adBottomFirst
                                )
                            }
                        }
                    }
                }
            } else {
                // Only the adShow flag is logged, even when the real reason nothing loaded was a
                // missing connection.
                Log.e(
                    "AdsInfo",
                    "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: show ad is " + adBottomFirst.adShow
                )
                // Hides the entire ad area so that no empty slot is left when nothing is loaded.
                binding.unifiedAdContainer.visibility = View.GONE
            }
        }

        // Click Listeners
        binding.mcvNext.setClickThrottled { view ->
            findNavController().navigate(R.id.action_onboardingThree_to_onboardingFour)
        }

        return binding.root


    }
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the Next button animation, with a 1000 ms delay and a 1000
        // ms duration, replays each time the user returns to this screen.
        binding.mcvNext.animateWithDelay(
            delay = 1000L,
            duration = 1000L
        )
    }
}
