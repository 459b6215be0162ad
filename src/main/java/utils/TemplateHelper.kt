package utils

import android.app.Activity
import app.image.save.LoadingDialogHolder

/** The "loading ad" dialog of the template grid: shown while a rewarded ad loads. */
class TemplateHelper {
    private val dialog = LoadingDialogHolder()

    fun show(activity: Activity) = dialog.show(activity)

    fun hide() = dialog.dismiss()
}
