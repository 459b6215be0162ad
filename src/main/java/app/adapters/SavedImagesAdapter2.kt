/*
 * Shows saved images in RecyclerView rows, with a shared banner ad placed at every third position
 * while the device is online, the user is not premium and ads are not disabled. That same
 * three-part check decides the item count, each position's view type and how a position maps back
 * to an index in savedImages, so all three must change together. Image rows load the picture from
 * its path and send taps through a ClickDispatcher. Ad rows move the single ad view held by
 * SavedFilesFragment into their container.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.category.callbacks.SavedFilesCallback
import app.click.ClickDispatcher
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import imaging.loadImage
import databinding.AdBannerBinding
import dialogs.DialogBinding
import app.image.save.NativeBridge
import app.image.save.ShareUtils

class SavedImagesAdapter2(
    activity: FragmentActivity,
    val savedImages: ArrayList<SavedImagesClass>,
    listener: SavedFilesCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity

    val listener: Function1<Any?, Any> = listener

    val preferences: NativeBridge

    /**
     * Must differ from 0, which getItemViewType and onCreateViewHolder use for image rows.
     */
    val adViewType = 1

    /**
     * Creates the NativeBridge singleton and its SharedPreferences store on first use, opening the
     * "Logo Maker" preferences in private mode (0), then keeps the shared instance in preferences.
     */
    init {
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val bridge = NativeBridge()
            if (NativeBridge.sharedPreferences == null) {
                NativeBridge.sharedPreferences = activity.getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = bridge
        }
        preferences = NativeBridge.instance!!
    }

    override fun getItemCount(): Int {
        // One ad slot is added per two images: with 5 images the count is 5 + 5/2 = 7, with ads at
        // positions 2 and 5 and images at 0, 1, 3, 4 and 6.
        return if (ShareUtils.hasActiveConnection(activity) && !NativeBridge.isPremiumUser() && !NativeBridge.isAdsDisabled()) {
            savedImages.size + savedImages.size / 2
        } else {
            savedImages.size
        }
    }

    // While ads are shown, every third slot holds a native ad
    override fun getItemViewType(position: Int): Int {
        return if (ShareUtils.hasActiveConnection(activity) && !NativeBridge.isPremiumUser() && !NativeBridge.isAdsDisabled() && (position + 1) % 3 == 0)
            adViewType
        else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ImageViewHolder) {
            // Skip the ad slots that come before this position
            val mainIndex = if (ShareUtils.hasActiveConnection(activity) && !NativeBridge.isPremiumUser() && !NativeBridge.isAdsDisabled()) {
                // Position 6 has two ad slots before it (2 and 5), so 6 - 6/3 = 4 picks the fifth
                // image.
                position - position / 3
            } else {
                position
            }

            val savedImage = savedImages[mainIndex]

            holder.binding.mainImg.loadImage(
                savedImage.path,
                ImageLoadCallback(holder, 1)
            )

            holder.binding.cardView.setOnClickListener(ClickDispatcher(10, this, savedImage))

        } else if (holder is AdViewHolder) {

            val adView = SavedFilesFragment.adView
            if (adView != null) {
                val container = holder.binding.bannerContainerId
                // Detach the shared ad view from its previous container
                val parent: ViewParent? = adView.parent
                // Android throws IllegalStateException when adding a view that still has a parent,
                // so the ad must leave its old container before addView below.
                val group = if (parent is ViewGroup) parent else null
                group?.removeView(adView)
                // Clears whatever the recycled container still holds so only the ad remains.
                container.removeAllViews()
                container.addView(adView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types here must match getItemViewType: 0 for images and adViewType for ads; any
        // other value is rejected.
        return when (viewType) {

            0 -> {

                val binding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent)

                ImageViewHolder(binding.root).apply { this.binding = binding }

            }

            adViewType -> {

                val binding = AdBannerBinding.inflate(LayoutInflater.from(parent.context), parent)

                AdViewHolder(binding.root).apply { this.binding = binding }
            }

            else -> {
                throw IllegalArgumentException("Invalid viewType: $viewType")
            }

        }
    }

    // pickexp
    /** Opens a tapped saved image (ClickDispatcher kind 10). */
    val onItemClick: (SavedImagesClass) -> Unit get() = { listener(it) }
}
