/*
 * Acts on a single result value for the logo editor, and the mode decides what that value is. In
 * modes 0 and 1 it is the reward flag from a rewarded video or a rewarded interstitial, and a
 * granted reward starts the logo download. Those downloads report to FileDownloadCallback mode 2
 * or to LogosLoadListener mode 2. In mode 2 it is a purchase result that unlocks the app on a
 * success message. In other modes it is a list handed to EditorDispatchTask on the UI thread.
 */
package app.editor.callbacks

import android.view.View
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.purchase.PurchaseResult
import app.text.StringUtils
import logo.editor.callbacks.EditorDispatchTask
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity

class PurchaseResultCallback(
    private val activity: LogosActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean argument throws on this cast.
                val rewarded = p as Boolean
                val zeroValue = LogosActivity.zeroValue
                if (rewarded) {
                    activity.showProgressDialog()
                    // This uses the same URL scheme as LogosClickListener, and mode 2 puts
                    // FileDownloadCallback into its non-zero branch.
                    val payloadUrl = StringUtils.combine(
                        activity.getString(com.obvovex.create.design.logo.maker.R.string.url_downloadUrl),
                        activity.logoTitle,
                        activity.logoFileName
                    )
                    DownloadManager.downloadFile(
                        payloadUrl,
                        activity.logoTitle!!,
                        activity.logoFileName!!,
                        activity,
                        FileDownloadCallback(activity, 2)
                    )
                } else {
                    // LogosAdCallback passes false here when no rewarded ad is loaded, which is
                    // why this shows the unable-to-load message rather than reward_not_granted.
                    AppConfig.showMessage(
                        activity,
                        activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads)
                    )
                }
                return
            }
            1 -> {
                val rewarded = p as Boolean
                val zeroValue = LogosActivity.zeroValue
                if (rewarded) {
                    activity.showProgressDialog()
                    val payloadUrl1 = StringUtils.combine(
                        activity.getString(com.obvovex.create.design.logo.maker.R.string.url_downloadUrl),
                        activity.logoTitle,
                        activity.logoFileName
                    )
                    DownloadManager.downloadFile(
                        payloadUrl1,
                        activity.logoTitle!!,
                        activity.logoFileName!!,
                        activity,
                        LogosLoadListener(activity, 2)
                    )
                } else {
                    // For the rewarded interstitial, false means the reward was withheld, so a
                    // different message is shown.
                    AppConfig.showMessage(
                        activity,
                        activity.getString(com.obvovex.create.design.logo.maker.R.string.reward_not_granted)
                    )
                }
                return
            }
            2 -> {
                val result = p as PurchaseResult?
                val zeroValue = LogosActivity.zeroValue
                // A null result or a null message throws here.
                val message = result?.message!!
                PurchaseResult.NONE
                // The match is a substring test, so "Successfully Purchased item" counts as
                // success, while any other message changes nothing.
                if (Regex("Successfully Purchased").containsMatchIn(message)) {
                    // After the purchase is stored, the header and content layouts are hidden and
                    // the adapter rebinds its items with the new state.
                    activity.preferencesHelper.setPurchased(true)
                    activity.binding!!.headerLayout.visibility = View.GONE
                    activity.binding!!.contentLayout.visibility = View.GONE
                    // Clearing the pending flag after showing the dialog means it appears only
                    // once.
                    if (activity.preferencesHelper.isSplashPending()) {
                        ShareUtils.showSplashDialog(activity)
                        activity.preferencesHelper.setSplashPending(false)
                    }
                    activity.logoAdapter?.notifyDataSetChanged()
                }
                return
            }
            else -> {
                val list = p as ArrayList<*>
                val zeroValue = LogosActivity.zeroValue
                // The list is handed over on the UI thread, so this mode can be called from a
                // background thread.
                activity.runOnUiThread(EditorDispatchTask(activity, list, 4))
                return
            }
        }
    }
}
