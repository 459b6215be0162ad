/*
 * Lists saved images and mixes in native ad rows. getItemCount, getItemViewType and
 * onBindViewHolder each re-check the connection and the two purchase flags. When the device is
 * online and neither purchase is present, every third row is an ad and image indexes are shifted
 * to skip those rows. Image rows load their picture through CreditsLimits.loadImage and open
 * through a ClickDispatcher built with 6, this adapter and the saved item. savedImages and
 * onItemClick give typed access to the list and to clickCallback.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import databinding.AdBannerBinding
import dialogs.DialogBinding
import imageext.CreditsLimits

class SavedImagesAdapter(
    activity: FragmentActivity,
    val images: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickCallback: Function1<*, *>? = null
    val activity: Activity = activity
    val appConfig: NativeBridge
    val adViewType = 1

    init {
        // Creates the shared NativeBridge and its "Logo Maker" preferences on first use. If an
        // instance exists but prefs is null, a new instance replaces it.
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val appConfig = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs =
                    activity.getSharedPreferences("Logo Maker", 0)
            }

            NativeBridge.instance = appConfig
        }

        this.appConfig = NativeBridge.instance!!
    }

    override fun getItemCount(): Int {
        val size = images.size
        return if (!ShareUtils.hasActiveConnection(activity) || NativeBridge.isSubscriptionPurchased() || NativeBridge.isLifetimePurchased()) {
            size
        } else {
            // Adds one ad row for every two images. For example, 4 images give 6 rows and 5 images
            // give 7 rows.
            size + size / 2
        }
    }

    // Every third row is an ad when online and nothing is purchased
    override fun getItemViewType(position: Int): Int {
        // For example, with ads on, positions 2, 5 and 8 are ads and all other positions are
        // images.
        return if (ShareUtils.hasActiveConnection(activity) && !NativeBridge.isSubscriptionPurchased() && !NativeBridge.isLifetimePurchased() && (position + 1) % 3 == 0) {
            adViewType
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SavedImageViewHolder) {
            var adjustedPosition = position
            if (ShareUtils.hasActiveConnection(activity)) {
                if (!NativeBridge.isSubscriptionPurchased() && !NativeBridge.isLifetimePurchased()) {
                    // This subtracts the ad rows that come before this position. For example, row
                    // 4 maps to image 3 and row 6 maps to image 4.
                    val excluded = position / 3
                    adjustedPosition = position - excluded
                }
            }

            val save = images[adjustedPosition] as SavedImagesClass
            val imageView = holder.binding.mainImg as ShapeableImageView

            // The image is loaded from the saved file path, with an ImageLoadCallback for this
            // holder.
            CreditsLimits.loadImage(imageView, save.path, ImageLoadCallback(holder, 0))

            val clickDispatcher = ClickDispatcher(6, this, save)

            (holder.binding.cardView as CardView).setOnClickListener(clickDispatcher)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the saved-image card. adViewType inflates a NativeAdView holder, which
        // onBindViewHolder leaves unbound. Any other type throws.
        return when (type) {
            0 -> {
                val binding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent)
                SavedImageViewHolder(binding.root as CardView).also {
                    it.binding = binding
                }
            }
            adViewType -> {
                val binding = AdBannerBinding.inflate(LayoutInflater.from(parent.context), parent)

                return SavedImageAdViewHolder(
                    binding.adView as NativeAdView
                )
            }
            else -> throw IllegalArgumentException("Invalid viewType: $type")
        }
    }

    // pickexp: the names My Work's callers use
    /** The drafts, as SavedFilesCallback fills them. */
    @Suppress("UNCHECKED_CAST")
    val savedImages: ArrayList<SavedImagesClass> get() = images as ArrayList<SavedImagesClass>

    /** Opens a tapped draft (ClickDispatcher kind 6). */
    @Suppress("UNCHECKED_CAST")
    val onItemClick: ((SavedImagesClass) -> Unit)?
        get() = (clickCallback as ((Any?) -> Any?)?)?.let { callback -> { item -> callback(item) } }
}
