package app.callbacks

import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity

/**
 * Shows or hides PreviewActivity's saving dialog (its loadingDialog) on the main thread, as
 * PreviewActivity.postUiVisibility posts it.
 */
class UiVisibilityTask(private val visible: Boolean, private val activity: PreviewActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val dialog = activity.loadingDialog.dialog ?: return
        if (visible) dialog.show() else dialog.dismiss()
    }
}
