package app.files

import ads.AdCloseListener
import ads.AdListener2
import android.content.Intent
import android.view.View
import app.download.DownloadListener
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File
import ui.ViewUtils

/**
 * One screen's callback, by [kind]: 6 (AI logo step three) and 27 (the Pro offer) hide their banner
 * slot when no banner loads; 26 takes a template downloaded for the template grid to the editor;
 * 28 deletes the previewed file once the interstitial before it has closed.
 */
class SavedFileCallback(val target: Any?, val kind: Int) : AdCloseListener, AdListener2, DownloadListener {

    override fun onAdFailed(adError: String) {
        when (kind) {
            6 -> (target as LogoStepThreeScreen).mainBinding.bannerContainerId.visibility = View.GONE
            27 -> (target as ProOnboardingScreen).mainBinding.bannerContainerId.visibility = View.GONE
            else -> Unit
        }
    }

    override fun onResult(result: Boolean) {
        if (kind != 28) return
        val screen = target as SavedFilePreviewActivity
        // The same deletion as without an interstitial: a draft by its image and data, a saved image by its id.
        if (screen.fromDraft) screen.deleteFiles(screen.imageUrl, screen.jsonData) else screen.deleteImage(screen.imageId)
    }

    override fun onFileReady(file: File) = openTemplate(file)

    override fun onFileSaved(file: File) = openTemplate(file)

    override fun onFailure() {
        val screen = target as MoreTemplateActivity
        screen.loadingDialog?.dismiss()
        AppConfig.showMessage(screen, screen.getString(R.string.something_went_wrong))
    }

    private fun openTemplate(file: File) {
        val screen = target as MoreTemplateActivity
        screen.loadingDialog?.dismiss()
        screen.startActivity(Intent(screen, LogoCreationScreen::class.java).putExtra("template_key", file.absolutePath))
        ViewUtils.slideForward(screen)
    }
}
