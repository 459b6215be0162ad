/*
 * Acts as a one-argument callback for ShapesActivity, and the integer mode decides how the
 * argument is read. Modes 0 and 1 take a Boolean ad result. On true they show the progress dialog
 * and download the URL built from templateName and templateId; they differ only in the listener
 * passed and the message shown on false. Mode 2 takes a purchase result: a matching message marks
 * the user purchased, hides the header and content layouts and refreshes the adapter. Any other
 * mode hands a list to EditorDispatchTask on the UI thread.
 */
package app.editor.callbacks

import kotlin.Function1 as b_2
import android.view.View
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.purchase.PurchaseResult
import app.text.StringUtils
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import logo.editor.callbacks.EditorDispatchTask

class ShapesActivityCallback(private val activity: ShapesActivity, private val mode : Int) : b_2<Any?, Unit> {

    override operator fun invoke(p1: Any?) {
        when (mode) {

            0 -> {
                // The cast throws ClassCastException for any non-Boolean argument, so this mode
                // works only with callers that report a Boolean.
                val isAdWatched = p1 as Boolean
                if (isAdWatched) {
                    activity.showProgressDialog()
                    val url = StringUtils.buildUrl(activity.getString(R.string.shapes_download_url),
                        activity.templateName, activity.templateId)
                    // buildUrl took the nullable values as they are, but the !! here throws if
                    // templateName or templateId is still null.
                    DownloadManager.downloadFile(url, activity.templateName!!, activity.templateId!!, activity, ShapesLoadListener(
                        activity, 2) )

                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.reward_ad_not_loaded_error_msg)
                    )
                }
            }

            1 -> {
                val isAdWatched = p1 as Boolean
                if (isAdWatched) {
                    activity.showProgressDialog()
                    val url = StringUtils.buildUrl(activity.getString(R.string.shapes_download_url),
                        activity.templateName, activity.templateId)
                    DownloadManager.downloadFile(url, activity.templateName!!, activity.templateId!!, activity, ShapesAdCallback2(
                        activity, 2) )

                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.reward_msg_when_no_ads_found)
                    )
                }
            }

            2 -> {
                val result = p1 as PurchaseResult?
                val resu=PurchaseResult.NONE
                // Regex.matches needs the whole message to equal this text, so added words or
                // different case do not count. A null result or message throws.
                if (Regex("Successfully Purchased").matches(result?.message!!)) {

                    activity.preferencesHelper.setPurchased(true)
                    activity.binding!!.headerLayout.visibility = View.GONE
                    activity.binding!!.contentLayout.visibility = View.GONE

                    // The first-purchase hook runs once, because the flag is cleared right after
                    // it, so later purchases skip it.
                    if (activity.preferencesHelper.isFirstPurchase()) {
                        ShareUtils.onFirstPurchase(activity)
                        activity.preferencesHelper.setFirstPurchase(false)
                    }
                    activity.shapesAdapter?.notifyDataSetChanged()

                }
            }

            else -> {
                val shapesList = p1 as ArrayList<*>
                // runOnUiThread runs the task at once on the main thread and otherwise posts it,
                // so this mode can be called from any thread.
                activity.runOnUiThread(EditorDispatchTask(activity, shapesList,7))
            }
        }
    }
}
