/*
 * Submits an image report by email. Each click first logs an analytics event. If the message field
 * has text, it builds a send intent for the Gmail package with the screenshot URI, a version
 * subject and a body holding app version, device, API level, locale country, the user's message
 * and the prompt. It then opens that intent through a chooser and dismisses the dialog. An empty
 * message instead shows a string through AppConfig.showMessage and leaves the dialog open.
 */
package app.image.save

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import dialogs.AlertDialog as AppAlertDialog
import androidx.core.os.bundleOf

class ReportSubmitListener(
    val activity: Activity,
    val etMessage: EditText?,
    val screenshotFileUri: Uri?,
    val prompt: String,
    val reportDialog: AppAlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        mFirebaseAnalytics.logEvent(
            "report_dialog_submit_btn_clicked",
            bundleOf("report_dialog_submit_btn_clicked" to "report_dialog_submit_btn_clicked")
        )

        val strMessage = etMessage?.getText().toString()

        // Any non-empty text counts, including text that is only whitespace.
        if (strMessage.length > 0) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("image/png")
            shareIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf<String>(ShareUtils.supportEmail)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotFileUri)
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                ShareUtils.getAppVersionLabel(activity)
            )

            // Country can be empty for a language-only locale; the body then leaves out the
            // Language line.
            val country = activity.resources.configuration.locales.get(0).country
            var strVersionName = ""
            // If the package lookup fails, the version line is left out and the report is still
            // sent.
            try {
                strVersionName = "Application Version: " + this.activity.getPackageManager()
                    .getPackageInfo(this.activity.getPackageName(), 0).versionName + "\n"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val shareBody = "--Image Reported--\n" + strVersionName + "Brand: " + Build.BRAND + " (" + Build.MODEL + ")\n" +
                    "Android API: " + ShareUtils.getAndroidVersionName(Build.VERSION.SDK_INT) +
                    (if (country.length > 0) "\nLanguage: " + country + " \n\n" else "\n\n") +
                    " User Input: \n " + strMessage + ".\n\n Prompt:\n" + prompt

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            shareIntent.setPackage("com.google.android.gm")
            // Grants the receiving app read access to the screenshot URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            activity.startActivity(Intent.createChooser(shareIntent, "Email via..."))

            reportDialog.dismiss()
        } else {
            AppConfig.showMessage(
                activity,
                activity.getString(R.string.toast_empty_report_message)
            )
        }
    }
}
