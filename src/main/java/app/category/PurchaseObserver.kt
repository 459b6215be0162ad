package app.category

import android.view.View
import androidx.lifecycle.Observer
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity

/**
 * Watches the purchase state for a screen (kind 1 MoreTemplateActivity, 3 SavedFilePreviewActivity,
 * 6 TemplatesActivity): once a purchase succeeds the screen drops its ad slot and redraws its
 * lists, whose premium items are now open.
 */
class PurchaseObserver(val screen: Any, val kind: Int) : Observer<PurchaseResult?> {
    override fun onChanged(value: PurchaseResult?) {
        if (value?.message != "Successfully Purchased") return
        when (kind) {
            1 -> {
                val activity = screen as MoreTemplateActivity
                activity.activityBinding.bottomAdContainer.visibility = View.GONE
                activity.templateAdapter.notifyDataSetChanged()
            }
            3 -> (screen as SavedFilePreviewActivity).activityBinding.llSaveFileBanner.visibility = View.GONE
            else -> {
                val binding = (screen as TemplatesActivity).binding ?: return
                binding.leftList.adapter?.notifyDataSetChanged()
                binding.centerList.adapter?.notifyDataSetChanged()
            }
        }
    }
}
