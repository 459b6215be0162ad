/*
 * Shows a screen where the user picks an app language from a fixed list of twelve and fills a
 * bottom ad slot. Everything happens in onCreate. It lays out the view edge to edge, makes sure
 * the static NativeBridge instance and SharedPreferences exist, builds the language list, and
 * picks the adapter setup from the "isFromSplash" intent extra. It then reads the
 * "LANGUAGE_BOTTOM_LAYOUT_AD" config and shows one native view or banner, or hides the ad
 * container. Clicks on the apply button and the list go to LanguageSelectionHandler instances,
 * each built with a different index.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdSize
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.LanguageAdapter
import app.locale.ActivityLanguageBinding as HomeBinding
import callbacks.CollapsibleBannerListener
import utils.LazyUtils
import app.image.save.NativeBridge
import helpers.isNetworkConnected
import app.category.LanguageSelectionHandler
import android.os.Bundle
import android.util.Log
import android.view.View
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import org.koin.android.ext.android.inject
import util.Helpers
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

class LanguageActivity : LocalizationBase() {

    /**
     * Assigned first thing in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Set from NativeBridge.instance once onCreate has ensured that instance exists.
     */
    lateinit var preferencesHelper: NativeBridge
    /**
     * False when the intent has no "isFromSplash" extra, which selects the saved-language branch.
     */
    var isFromSplash: Boolean = false
    /**
     * Created in onCreate before any ad code runs, so the Collapsible branch can dereference it
     * with !!.
     */
    private var collapsibleBannerAd: CollapsibleBannerLoader? = null

    private val languageList = ArrayList<LanguageModel>()
    /**
     * Stays "en" on the splash path; only the non-splash branch overwrites it with the stored
     * code.
     */
    var selectedLangCode = "en"
    /**
     * Resolved lazily by Koin the first time onCreate reads it.
     */
    private val adsViewModel: AdsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pads the root by the system-bar insets so content is not drawn under the bars enabled
        // above; e.g. a 24px status bar gives a top padding of 24. The insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.language_root)) { root, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(sysBars.left, sysBars.top, sysBars.right, sysBars.bottom)
            insets
        }
        collapsibleBannerAd = CollapsibleBannerLoader()
        isFromSplash = intent.getBooleanExtra("isFromSplash", false)
        // Create the shared preferences helper singleton on first use
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val helper = NativeBridge()
            // A new helper replaces the instance whenever either static is null, but existing
            // preferences are kept rather than reopened.
            if (NativeBridge.sharedPreferences == null) {
                NativeBridge.sharedPreferences = getSharedPreferences("Logo Maker", MODE_PRIVATE)
            }
            NativeBridge.instance = helper
        }
        // The block above guarantees a non-null instance here.
        preferencesHelper = NativeBridge.instance!!
        // The apply button's handler gets DEFAULT_INDEX (0), unlike the list handlers below.
        NativeBridge.bindClick(binding.mcvApplyLang, LanguageSelectionHandler(this , DEFAULT_INDEX))

        // Insertion order is display order. "iw" and "in" are the older ISO 639 codes that Java's
        // Locale uses for Hebrew and Indonesian.
        languageList.add(LanguageModel(R.drawable.de, "de", "German"))
        languageList.add(LanguageModel(R.drawable.fr, "fr", "French"))
        languageList.add(LanguageModel(R.drawable.iw, "iw", "Hebrew"))
        languageList.add(LanguageModel(R.drawable.en, "en", "English"))
        languageList.add(LanguageModel(R.drawable.ko, "ko", "Korean"))
        languageList.add(LanguageModel(R.drawable.hi, "hi", "Hindi"))
        languageList.add(LanguageModel(R.drawable.it, "it", "Italian"))
        languageList.add(LanguageModel(R.drawable.ar, "ar", "Arabic"))
        languageList.add(LanguageModel(R.drawable.rus, "ru", "Russian"))
        languageList.add(LanguageModel(R.drawable.spa, "es", "Spanish"))

        languageList.add(LanguageModel(R.drawable.turk, "tr", "Turkish"))

        languageList.add(LanguageModel(R.drawable.indo, "in", "Indonesian"))

        binding.rvLanguages.layoutManager = LinearLayoutManager(this@LanguageActivity)
        // From splash, no language is preselected (pos = null) and the layout's default
        // visibilities are left as they are.
        if (isFromSplash) {
            languageAdapter = LanguageAdapter(
                this@LanguageActivity, pos = null, languageList = languageList , listener = LanguageSelectionHandler(this , 1)
            )
        } else {
            // Falls back to "en" when the key is missing or the stored value is null.
            selectedLangCode = NativeBridge.sharedPreferences!!.getString("savedLangCode", "en") ?: "en"
            // Outside the splash flow, the apply button is shown and the mcvLanguageList container
            // is hidden.
            binding.mcvApplyLang.visibility = View.VISIBLE
            binding.mcvLanguageList.visibility = View.GONE

            // Reads the same preference again, so this matches selectedLangCode.
            languageAdapter = LanguageAdapter(
                this@LanguageActivity,
                NativeBridge.sharedPreferences!!.getString("savedLangCode", "en") ?: "en",
                languageList = languageList , listener = LanguageSelectionHandler(this , 2)
            )
        }
        binding.rvLanguages.adapter = languageAdapter

        // The config decides whether an ad shows, its format, size and unit id.
        val adData = adsViewModel.getAdData("LANGUAGE_BOTTOM_LAYOUT_AD")
        val adShow = adData.adShow
        val adFormat = adData.adFormat
        val adSize = adData.adSize
        val adId = adData.adId

        // Ads load only when the user is neither purchased nor premium; otherwise control drops to
        // the logging at the end.
        if (!NativeBridge.isAppPurchased() && !NativeBridge.isPremiumUser()) {
            // Both a connection and the config's adShow flag are required; failing either hides
            // the whole ad container.
            if (isNetworkConnected(this) && adShow) {
                Log.i(
                    "AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: " +
                            "adFormat == $adFormat adSize == $adSize adId == $adId"
                )
                // For native ads, exactly one of the three included views is made visible,
                // matching the size, and the banner container is hidden. An unrecognised size such
                // as "Tiny" changes nothing.
                if (adFormat == "Native") {
                    when (adSize) {
                        "Small" -> {
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.VISIBLE
                            Helpers.setLayoutVisibility(binding.bannerContainerId, View.GONE).loadNativeAd(
                                this,
                                binding.incSmallNativeAd,
                                adId,
                                NativeAdSize.SMALL,
                                adData
                            )
                        }

                        "Medium" -> {
                            binding.incLargeNativeAd.visibility = View.GONE
                            binding.incMediumNativeAd.visibility = View.VISIBLE
                            binding.incSmallNativeAd.visibility = View.GONE
                            Helpers.setLayoutVisibility(binding.bannerContainerId, View.GONE).loadNativeAd(
                                this,
                                binding.incMediumNativeAd,
                                adId,
                                NativeAdSize.MEDIUM,
                                adData
                            )
                        }

                        "Large" -> {
                            binding.incLargeNativeAd.visibility = View.VISIBLE
                            binding.incMediumNativeAd.visibility = View.GONE
                            binding.incSmallNativeAd.visibility = View.GONE
                            Helpers.setLayoutVisibility(binding.bannerContainerId, View.GONE).loadNativeAd(
                                this,
                                binding.incLargeNativeAd,
                                adId,
                                NativeAdSize.LARGE,
                                adData
                            )
                        }

                        else -> null
                    }
                } else if (adFormat == "Banner") {
                    binding.incLargeNativeAd.visibility = View.GONE
                    binding.incMediumNativeAd.visibility = View.GONE
                    binding.incSmallNativeAd.visibility = View.GONE

                    when (adData.adSize) {
                        "Adaptive" -> {
                            binding.bannerContainerId.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this).loadAdaptiveBanner(
                                binding.bannerContainerId,
                                adId,
                                adData
                            )
                        }

                        "Collapsible" -> {
                            binding.bannerContainerId.visibility = View.VISIBLE
                            // Passes the purchase and premium state and the isAdAllowed result,
                            // and anchors the banner at the bottom.
                            collapsibleBannerAd!!.loadCollapsibleBanner(
                                this,
                                binding.bannerContainerId,
                                binding.bannerContainerIdInner,
                                adId,
                                NativeBridge.isAppPurchased(),
                                NativeBridge.isPremiumUser(),
                                LazyUtils.isAdAllowed(this),
                                BannerPosition.BOTTOM,
                                CollapsibleBannerListener(this, 27) ,
                                adData
                            )
                        }

                        else -> null
                    }
                }
            } else {
                Log.e("AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: show ad is ${adData.adShow}")
                binding.adContainer.visibility = View.GONE
            }
            // Returning here keeps the "appPurchased" log and the hide below from running for
            // non-paying users.
            return
        }
        // Reached only when the app is purchased or the user is premium.
        Log.i("AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: appPurchased == true")
        binding.adContainer.visibility = View.GONE

    }

    companion object {
        /**
         * The index given to the apply button's LanguageSelectionHandler.
         */
        const val DEFAULT_INDEX = 0
    }

}
