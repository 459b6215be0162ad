package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.obvovex.create.design.logo.maker.R

/**
 * View binding of My Work's ad cell (layout item_saved_ad): a native ad view ([adView], the root)
 * holding the container a banner is placed in ([bannerContainerId]).
 */
class AdBannerBinding private constructor(val root: NativeAdView) {
    val adView: NativeAdView = root
    val bannerContainerId: LinearLayout = root.findViewById(R.id.bannerContainerId)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bannerContainerId))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AdBannerBinding =
            AdBannerBinding(inflater.inflate(R.layout.item_saved_ad, parent, false) as NativeAdView)
    }
}
