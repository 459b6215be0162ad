/*
 * A one-argument callback for TemplatesActivity that turns a rewarded-ad result into a project
 * download, or forwards a fetched list. Modes 0 and 1 read a Boolean. On true they show the
 * progress dialog and download the URL built from projectPath and projectName, using
 * TemplateDownloadListener or TemplatesLoadListener, both in mode 2. On false each mode shows its
 * own message. TemplatesRewardCallback uses mode 1 after a rewarded interstitial and mode 0 after
 * a rewarded video. Any other mode passes its list to EditorDispatchTask on the UI thread.
 */
package app.editor.callbacks

import kotlin.Function1 as b_2
import app.download.DownloadManager
import app.image.save.AppConfig
import app.text.StringUtils
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import logo.editor.callbacks.EditorDispatchTask

class TemplatesPurchaseCallback(private val activity: TemplatesActivity, private val mode : Int) : b_2<Any?, Unit> {

    override operator fun invoke(p1: Any?) {
        when (mode) {

            0 -> {
                // The cast throws for any non-Boolean argument, so this mode depends on the ad
                // manager reporting a Boolean.
                val isAdWatched = p1 as Boolean
                if (isAdWatched) {
                    activity.showProgressDialog()
                    val url = StringUtils.buildUrl(activity.getString(R.string.shapes_download_url),
                        activity.projectPath, activity.projectName)
                    DownloadManager.downloadFile(url, activity.projectPath!!, activity.projectName!!, activity, TemplateDownloadListener(
                        activity, 2) )
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.reward_msg_when_no_ads_found)
                    )
                }
            }

            1 -> {
                val isAdWatched = p1 as Boolean
                if (isAdWatched) {
                    activity.showProgressDialog()
                    val url = StringUtils.buildUrl(activity.getString(R.string.shapes_download_url),
                        activity.projectPath, activity.projectName)
                    DownloadManager.downloadFile(url, activity.projectPath!!, activity.projectName!!, activity, TemplatesLoadListener(
                        activity, 2))
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.reward_ad_not_loaded_error_msg)
                    )
                }
            }

            else -> {
                val shapesList = p1 as ArrayList<*>
                // runOnUiThread runs the task at once on the main thread and otherwise posts it,
                // so the list can come from a background fetch.
                activity.runOnUiThread(EditorDispatchTask(activity, shapesList,8))
            }
        }
    }
}
