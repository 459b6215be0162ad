package app.category

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity

/**
 * Watches the purchase state for a screen (MoreTemplateActivity, SavedFilePreviewActivity,
 * TemplatesActivity, the editor; [kind] is the screen's slot): once a purchase succeeds (a
 * PurchaseResult whose message says so, or true from AppEvents) the screen drops its ad slot and
 * redraws its lists, whose premium items are now open.
 */
class PurchaseObserver(val screen: Any, val kind: Int) : Observer<Any?> {
    /** The argument order the editor uses. */
    constructor(kind: Int, screen: Any) : this(screen, kind)

    override fun onChanged(value: Any?) {
        val purchased = value == true || (value as? PurchaseResult)?.message == "Successfully Purchased"
        if (!purchased) return
        when (screen) {
            is MoreTemplateActivity -> screen.activityBinding.bottomAdContainer.visibility = View.GONE
            is SavedFilePreviewActivity -> screen.activityBinding.llSaveFileBanner.visibility = View.GONE
        }
        (screen as? Activity)?.let { redrawLists(it.window.decorView) }
    }

    private fun redrawLists(view: View) {
        if (view is RecyclerView) view.adapter?.notifyDataSetChanged()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) redrawLists(view.getChildAt(i))
        }
    }
}
