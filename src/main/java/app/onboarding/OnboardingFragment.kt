/*
 * Builds the first onboarding screen. It makes sure the shared preferences helper exists, writes
 * the setIsUserFirstVisit flag, and then uses the ads config keyed ONBOARDING_ONE_BOTTOM_LAYOUT_AD
 * to decide which bottom ad to show, if any. Users who are not purchased or pro, are online and
 * whose config has adShow set get one of three native layouts or an adaptive or collapsible
 * banner; every other case hides the ad container. It then wires the next button, stores a looping
 * media player in AppHolder the first time, and starts the next button's animation. All of this
 * runs in onCreateView, so it repeats whenever the view is recreated.
 */
package app.onboarding

import actions.FragmentAction

import callbacks.CollapsibleBannerListener as BannerCallback

import app.AppHolder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.binding.OnboardingBinding

import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize

import helpers.ActivityHelpers

import app.image.save.NetworkUtils
import app.image.save.NativeBridge as PreferencesHelper

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

import ui.ViewUtils

class OnboardingFragment : Fragment() {

    /**
     * Assigned in onCreateView from PreferencesHelper.instance; reading it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * A new loader replaces this on every onCreateView, and it is used only when the config asks
     * for a Collapsible banner.
     */
    var collapsibleBanner: CollapsibleBannerLoader? = null
    /**
     * Inflated on first access and then kept for the fragment object's lifetime, so a second
     * onCreateView returns the same root view.
     */
    val binding: OnboardingBinding by lazy { OnboardingBinding.inflate(layoutInflater) }
    /**
     * The SYNCHRONIZED lazy runs DependencyProvider index 0 at most once, giving the AdsViewModel
     * from this fragment's scope; the value is typed Any, so it is cast before use.
     */
    val adsViewModel: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        collapsibleBanner = CollapsibleBannerLoader()
        val context: Context = requireActivity()
        // If either static is null the helper is rebuilt. For example, with instance set but
        // preferences null, preferences is created and instance is also replaced with a fresh
        // helper; a preferences object that already exists is kept.
        if (PreferencesHelper.instance == null || PreferencesHelper.preferences == null) {
            val helper = PreferencesHelper()
            if (PreferencesHelper.preferences == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                PreferencesHelper.preferences = context.getSharedPreferences("Logo Maker", 0)
            }
            PreferencesHelper.instance = helper
        }
        // On this path the block above leaves both statics non-null, and the two !! operators
        // depend on that.
        preferencesHelper = PreferencesHelper.instance!!
        val editor = PreferencesHelper.preferences!!.edit()
        // Written as true on every view creation; apply commits in the background without waiting.
        editor.putBoolean("setIsUserFirstVisit", true)
        editor.apply()

        // Every bottom-ad decision below uses this one config object, and its adSize is read again
        // at the banner step.
        val adsModelOnboardingOne = (adsViewModel.value as AdsViewModel).getAdsModel("ONBOARDING_ONE_BOTTOM_LAYOUT_AD")
        val adShow = adsModelOnboardingOne.adShow
        val adFormat = adsModelOnboardingOne.adFormat
        val adSize = adsModelOnboardingOne.adSize
        val adId = adsModelOnboardingOne.adId

        // Being either purchased or pro is enough to skip loading and hide the container.
        if (!preferencesHelper.isAppPurchased() && !preferencesHelper.isProUser()) {
            // Both a connection and adShow are needed; if either is missing, the code logs and
            // hides the whole ad container.
            if (NetworkUtils.isNetworkConnected(requireActivity() as AppCompatActivity) && adShow) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(${adsModelOnboardingOne.adIdentifier}):: adFormat == $adFormat adSize == $adSize adId == $adId"
                )
                if (adFormat == "Native") {
                    // Only the exact strings Small, Large and Medium match; any other size loads
                    // nothing and leaves each view at its layout visibility.
                    when (adSize) {
                        "Small" -> {
                            // Each native branch shows only its own include and hides the other
                            // two and the banner container, so at most one ad slot is visible.
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.VISIBLE
                            binding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                requireActivity() as AppCompatActivity,
                                binding.incSmallNativeAd,
                                adId,
                                NativeAdSize.SMALL,
                                adsModelOnboardingOne
                            )
                        }

                        "Large" -> {
                            binding.incLargeNativeAd.visibility = View.VISIBLE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.GONE
                            binding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                requireActivity() as AppCompatActivity,
                                binding.incLargeNativeAd,
                                adId,
                                NativeAdSize.LARGE,
                                adsModelOnboardingOne
                            )
                        }

                        "Medium" -> {
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.VISIBLE
                            binding.incSmallNativeAd.visibility = View.GONE
                            binding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                requireActivity() as AppCompatActivity,
                                binding.incMediumNativeAd,
                                adId,
                                NativeAdSize.MEDIUM,
                                adsModelOnboardingOne
                            )
                        }
                    }
                } else if (adFormat == "Banner") {
                    binding.incLargeNativeAd.visibility = View.GONE
                    binding.incMediumNativeAd.visibility = View.GONE
                    binding.incSmallNativeAd.visibility = View.GONE
                    // This is the same value as adSize above; for banners only Adaptive or
                    // Collapsible load anything, and any other value leaves the banner container
                    // as the layout set it.
                    val bannerSize = adsModelOnboardingOne.adSize
                    if (bannerSize == "Adaptive") {
                        binding.bannerContainerId.visibility = View.VISIBLE
                        AdaptiveBannerLoader(requireActivity() as AppCompatActivity)
                            .loadBanner(binding.bannerContainerId, adId, adsModelOnboardingOne)
                    } else if (bannerSize == "Collapsible") {
                        binding.bannerContainerId.visibility = View.VISIBLE
                        // The collapsible loader gets both containers, the purchase and pro flags,
                        // a size computed from the activity, and a BannerCallback built with this
                        // fragment and 3.
                        collapsibleBanner!!.loadBanner(
                            requireActivity() as AppCompatActivity,
                            binding.bannerContainerId,
                            binding.bannerContainerIdInner,
                            adId,
                            preferencesHelper.isAppPurchased(),
                            preferencesHelper.isProUser(),
                            ActivityHelpers.getBannerAdSize(requireActivity() as AppCompatActivity),
                            BannerPosition.BOTTOM,
                            BannerCallback(this, 3),
                            adsModelOnboardingOne
                        )
                    }
                }
            } else {
                Log.e(
                    "AdsInfo",
                    "BottomAdLoading(${adsModelOnboardingOne.adIdentifier}):: show ad is ${adsModelOnboardingOne.adShow}"
                )
                // Hiding adContainer removes the whole ad area, whatever its child views were set
                // to.
                binding.adContainer.visibility = View.GONE
            }
        } else {
            Log.i(
                "AdsInfo",
                "BottomAdLoading(${adsModelOnboardingOne.adIdentifier}):: appPurchased == true"
            )
            binding.adContainer.visibility = View.GONE
        }

        // Tapping the next button runs the FragmentAction built with this fragment and 1.
        PreferencesHelper.setOnClick(binding.mcvNext, FragmentAction(this, 1))

        // Prepares the shared onboarding audio player only once.
        val activity = requireActivity()
        // The player lives in AppHolder, so it is built only when none exists yet, and later
        // fragments reuse the existing one.
        if (AppHolder.player == null) {
            // The URI uses the android.resource scheme with this app's package name, so the media
            // comes from the app's own package.
            val uri = Uri.parse("android.resource://" + activity.packageName + "/2131951633")
            val player = ExoPlayer.Builder(activity).build()
            player.setMediaItem(MediaItem.fromUri(uri))
            // REPEAT_MODE_ONE loops the single item, and playWhenReady false below keeps the
            // prepared player paused until something starts it.
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.prepare()
            player.playWhenReady = false
            AppHolder.player = player
        }

        ViewUtils.animateView(binding.mcvNext, 2500L, 1000L)
        return binding.root
    }
}
