package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment

/**
 * My Work's banner: once [adView] has loaded, the saved images grid shows it in its ad cells
 * (SavedImagesAdapter2 places SavedFilesFragment.adView there); a failed load leaves the cells
 * empty. [kind] is the caller's placement code.
 */
class BannerAdListener(
    private val kind: Int,
    private val adView: AdView,
    private val fragment: SavedFilesFragment
) : AdListener() {

    override fun onAdLoaded() {
        SavedFilesFragment.adView = adView
        if (fragment.isAdded) {
            fragment.savedAdapter.notifyDataSetChanged()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SavedFilesFragment.adView = null
    }
}
