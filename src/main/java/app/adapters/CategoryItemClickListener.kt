/*
 * Handles a tap on one row of CategoryGridAdapter. The adapter creates one listener per bind, with
 * the row's position, its item and a branch number equal to its viewType. Each branch casts the
 * adapter to CategoryGridAdapter and moves selectedPosition to this row. It notifies the old row
 * before the change and the new row after it, so both redraw. Then it reports the pick through
 * selectionCallback. Branch 0 also logs a ShareUtils analytics event, and the else branch logs a
 * Firebase Analytics event.
 */
package app.adapters

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import app.text.StringUtils

/**
 * The position is captured at bind time and is not re-read from the holder when the click happens.
 */
class CategoryItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val sub: DataCategoriesSub,
    val branch: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val adapter = adapter as CategoryGridAdapter
                val context = adapter.activity
                val position = position
                val sub = sub
                // Both branches select the item the same way
                if (!NativeBridge.isSubscriptionPurchased() && !NativeBridge.isLifetimePurchased()) {
                    // The old selection is notified before it is overwritten, so that row redraws
                    // without its indicator.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                    // The non-null assertion throws if no callback was set. Branch 0 always
                    // reports the pick as not locked.
                    adapter.selectionCallback!!.invoke(
                        StringUtils.buildImageUrl(
                            context.getString(2132017346),
                            adapter.imageBaseUrl,
                            sub.thumbnail
                        ), position, false
                    )
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    ShareUtils.logAnalyticsEvent(
                        context,
                        "background_activity_item",
                        "background_" + sub.thumbnail + "item_clicked"
                    )
                } else {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                    adapter.selectionCallback!!.invoke(
                        StringUtils.buildImageUrl(
                            context.getString(2132017346),
                            adapter.imageBaseUrl,
                            sub.thumbnail
                        ), position, false
                    )
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    ShareUtils.logAnalyticsEvent(
                        context,
                        "background_activity_item",
                        "background_" + sub.thumbnail + "item_clicked"
                    )
                }
            }
            1 -> {
                val adapter = adapter as CategoryGridAdapter
                val position = position
                val sub = sub
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                // The locked flag is true from position 2 on when neither purchase is present. For
                // example, position 3 with no purchase gives true, while position 1 gives false.
                // This matches the adapter's lock icon.
                adapter.selectionCallback!!.invoke(
                    StringUtils.buildImageUrl(
                        adapter.activity.getString(2132017346),
                        adapter.imageBaseUrl,
                        sub.thumbnail
                    ), position, position >= 2 && !NativeBridge.isSubscriptionPurchased() && !NativeBridge.isLifetimePurchased()
                )
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            else -> {
                val adapter = adapter as CategoryGridAdapter
                val position = position
                val sub = sub
                val context = adapter.activity
                val bundle = Bundle()
                bundle.putString(
                    "seeall_templates_\$directoryName_clicked",
                    "seeall_templates_\$directoryName_clicked"
                )
                // The Firebase event uses the same string as the event name and as the single
                // bundle key and value.
                FirebaseAnalytics.getInstance(context).logEvent("seeall_templates_\$directoryName_clicked", bundle)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                // With no callback set, the pick is not reported, while branches 0 and 1 throw in
                // that case. This branch passes the item's resource instead of a built address,
                // and its flag ignores purchases.
                adapter.selectionCallback?.invoke(
                    sub.resource, position, position >= 2
                )
            }
        }
    }
}
