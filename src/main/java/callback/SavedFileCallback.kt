package callback

import android.content.Intent
import app.download.DownloadListener
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File

/**
 * The end of a template download started from a category's grid (kind 26): the loading dialog
 * closes and the editor opens on the stored template ("template_key"); a failed download shows
 * its message and the grid stays.
 */
class SavedFileCallback(private val activity: MoreTemplateActivity, private val kind: Int) : DownloadListener {
    override fun onFileReady(file: File) = openEditor(file)

    override fun onFileSaved(file: File) = openEditor(file)

    override fun onFailure() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loadingDialog?.dismiss()
        AppConfig.showMessage(activity, activity.getString(R.string.template_download_failed))
    }

    private fun openEditor(file: File) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loadingDialog?.dismiss()
        val intent = Intent(activity, LogoCreationScreen::class.java)
        intent.putExtra("template_key", file.absolutePath)
        activity.startActivity(intent)
    }
}
