/*
 * Shows the second onboarding screen, plays the app-wide player in its video view and fills the
 * bottom ad slot from the ONBOARDING_TWO_BOTTOM_LAYOUT_AD record. onCreateView first ensures that
 * the shared NativeBridge instance and preferences exist. It then chooses a native layout size or
 * a banner loader from the record's format and size strings. The ad container is hidden for
 * purchased or premium users, when offline, or when adShow is false. After the ads, the view binds
 * AppHolder.player to the video view, starts it and schedules the Next button animation. onDestroy
 * later detaches the player from the view.
 */
package app.onboarding

import app.AppHolder
import app.image.save.NativeBridge
import app.image.save.isNetworkConnected
import app.image.save.setClickThrottled
import app.binding.OnboardingTwoBinding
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

class OnboardingTwoFragment : Fragment() {
    // 1. Properties
    private lateinit var preferencesHelper: NativeBridge
    /**
     * Assigned at the start of each onCreateView, before the ad branches, which is what lets the
     * Collapsible branch use a non-null assertion on it.
     */
    private var collapsibleAd: CollapsibleBannerLoader? = null

    // 2. Lazy Properties
    private val binding by lazy {
        // Inflated on first access with the fragment's layoutInflater and cached for this fragment
        // instance. onCreateView therefore returns the same root every time, and onDestroy clears
        // the player on that same view.
        OnboardingTwoBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Built on first use inside onCreateView and constructed directly with the host activity in
     * all four argument positions. The host must be an AppCompatActivity, or the cast throws.
     */
    private val adsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (requireActivity() as AppCompatActivity)
            .let { AdsViewModel(it.application, it, it, it) }
    }

    /**
     * Only the video view's reference to the shared AppHolder.player is cleared. The player is
     * neither stopped nor released in this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.player = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 2. Initialization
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
        collapsibleAd = CollapsibleBannerLoader()

        // 5. Complex Logic / Conditionals
        // BOTTOM BANNER AD
        val adBottomFirst = adsViewModel.getAdData("ONBOARDING_TWO_BOTTOM_LAYOUT_AD")
        val bottomAdShow = adBottomFirst.adShow
        val bottomAdFormat = adBottomFirst.adFormat
        val bottomAdSize = adBottomFirst.adSize
        val bottomAdId = adBottomFirst.adId
        // Both the purchase and premium flags suppress the ad on this screen. The collapsible
        // loader below is therefore reached only after both flags have read false.
        if (!preferencesHelper.isPurchased && !preferencesHelper.isPremium) {
            // isNetworkConnected and isNetworkAvailable are the same extension function imported
            // under two names. A connection and a true adShow flag are both required before
            // anything loads.
            if ((requireActivity() as AppCompatActivity).isNetworkConnected() && bottomAdShow) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: adFormat == " + bottomAdFormat + " adSize == " + bottomAdSize + " adId == " + bottomAdId
                )
                // Format and size are compared as exact, case-sensitive strings. A value with no
                // branch, such as Banner with size Fixed, runs no loader, and unifiedAdContainer
                // is not hidden.
                when (bottomAdFormat) {
                    "Native" -> {
                        when (bottomAdSize) {
                            "Large" -> {
                                // Exactly one native include is shown, and it matches the
                                // NativeAdSize handed to the loader.
                                binding.incLargeNativeAd.visibility = View.VISIBLE
                                binding.incMediumNativeAd.visibility = View.GONE
                                binding.incSmallNativeAd.visibility = View.GONE
                                // After act, the arguments are positional: the native view, the ad
                                // unit id, the size and the whole config record. The banner
                                // container is passed in first together with View.GONE.
                                Helpers
                                    .nativeAdLoader(binding.bannerContainerId, View.GONE)
                                    .loadAd(
                                        act = requireActivity() as AppCompatActivity,
                                        binding.incLargeNativeAd,
                                        bottomAdId,
                                        NativeAdSize.LARGE,
                                        adBottomFirst
                                    )
                            }

                            "Medium" -> {
                                binding.incLargeNativeAd.visibility = View.GONE
                                binding.incMediumNativeAd.visibility = View.VISIBLE
                                binding.incSmallNativeAd.visibility = View.GONE
                                Helpers
                                    .nativeAdLoader(binding.bannerContainerId, View.GONE)
                                    .loadAd(
                                        act = requireActivity() as AppCompatActivity,
                                        binding.incMediumNativeAd,
                                        bottomAdId,
                                        NativeAdSize.MEDIUM,
                                        adBottomFirst
                                    )
                            }

                            "Small" -> {
                                binding.incLargeNativeAd.visibility = View.GONE
                                binding.incMediumNativeAd.visibility = View.GONE
                                binding.incSmallNativeAd.visibility = View.VISIBLE
                                Helpers
                                    .nativeAdLoader(binding.bannerContainerId, View.GONE)
                                    .loadAd(
                                        act = requireActivity() as AppCompatActivity,
                                        binding.incSmallNativeAd,
                                        bottomAdId,
                                        NativeAdSize.SMALL,
                                        adBottomFirst
                                    )
                            }
                        }
                    }

                    "Banner" -> {
                        // Banner formats hide every native include before the matching size branch
                        // shows the banner container.
                        binding.incLargeNativeAd.visibility = View.GONE
                        binding.incMediumNativeAd.visibility = View.GONE
                        binding.incSmallNativeAd.visibility = View.GONE
                        when (adBottomFirst.adSize) {
                            "Adaptive" -> {
                                binding.bannerContainerId.visibility = View.VISIBLE
                                // The arguments are passed positionally in the order container, ad
                                // unit id, config record.
                                AdaptiveBannerLoader(requireActivity() as AppCompatActivity)
                                    .loadAd(
                                        binding.bannerContainerId,
                                        bottomAdId,
                                        adBottomFirst
                                    )
                            }

                            "Collapsible" -> {
                                binding.bannerContainerId.visibility = View.VISIBLE
                                // The non-null assertion depends on the assignment made earlier in
                                // onCreateView. The empty callback methods mean that load results
                                // are not acted on here.
                                collapsibleAd!!.loadAd(
                                    act = requireActivity() as AppCompatActivity,
                                    bannerContainer = binding.bannerContainerId,
                                    containerBottomSheet = binding.bannerContainerIdInner,
                                    adUnitId = bottomAdId,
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
                                    }, adBottomFirst
                                )
                            }
                        }
                    }
                }
            } else {
                // Only adShow is logged, even when the real reason nothing loaded was a missing
                // connection.
                Log.e(
                    "AdsInfo",
                    "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: show ad is " + adBottomFirst.adShow
                )
                binding.unifiedAdContainer.visibility = View.GONE
            }
        } else {
            // The message says appPurchased whether the slot was skipped for a purchase or for
            // premium status.
            Log.i("AdsInfo", "BottomAdLoading(" + adBottomFirst.adIdentifier + "):: appPurchased == true")
            binding.unifiedAdContainer.visibility = View.GONE
        }
        // Click Listeners
        binding.mcvNext.setClickThrottled { view ->
            findNavController().navigate(R.id.action_onboardingTwo_to_onboardingThree)
        }
        // Binds the process-wide player to this view, then calls prepare and play every time the
        // view is created. If AppHolder.player is null, the view gets no player and the apply
        // block is skipped. Any exception is logged, and onboarding continues without video.
        try {
            binding.videoView.player = AppHolder.player
            AppHolder.player?.apply {
                prepare()
                play()
            }
        } catch (e: Exception) {
            val msg = "initializePlayer:: exception ${e.message}"
            Log.e("OnboardingTwoFragment", msg, e)
        }
        // Scheduled from onCreateView rather than onResume, with a 2500 ms delay before a 1000 ms
        // animation, which gives the video time to start before the button draws attention.
        binding.mcvNext.animateWithDelay(
            delay = 2500L,
            duration = 1000L
        )
        return binding.root
    }

    override fun onStop() {
        super.onStop()
    }
}
