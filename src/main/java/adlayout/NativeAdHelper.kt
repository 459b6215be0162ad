package adlayout

import ads.NativeAdLoader
import android.view.View

/** Hides the banner slot before a native ad takes the bottom area, and hands on the native loader. */
object NativeAdHelper {
    @JvmStatic
    fun loadLayoutVisibility(bannerSlot: View, visibility: Int): NativeAdLoader {
        bannerSlot.visibility = visibility
        return NativeAdLoader()
    }
}
