/*
 * Reacts to an access check before saving the preview. With access, it renders the preview layout
 * to a square bitmap whose side comes from qualityTag and queues a PreviewSaveRunnable on
 * executorPrev. It then notifies adListener and re-enables the save button. Without access it only
 * shows a message. The two modes differ only in the save task's mode number and the message
 * resource.
 */
package app.category

import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import app.category.PreviewSaveRunnable as SaveTask

internal class QualityCallback(
    private val activity: PreviewActivity,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(hasAccess: Boolean) {
        when (mode) {
            0 -> {
                if (hasAccess) {
                    // The png and other-format branches pick the same sizes: tag "50" gives 1024 ×
                    // 1024, "75" gives 1536 × 1536, and "100" gives 2048 × 2048.
                    if (activity.fileFormat == "png") {
                        when (activity.qualityTag) {
                            "50" -> activity.bitmap = PreviewActivity.captureBitmap(1024, 1024, activity.activityBinding.previewLayout)
                            "75" -> activity.bitmap = PreviewActivity.captureBitmap(1536, 1536, activity.activityBinding.previewLayout)
                            "100" -> activity.bitmap = PreviewActivity.captureBitmap(2048, 2048, activity.activityBinding.previewLayout)
                        }
                    } else when (activity.qualityTag) {
                        "50" -> activity.bitmap = PreviewActivity.captureBitmap(1024, 1024, activity.activityBinding.previewLayout)
                        "75" -> activity.bitmap = PreviewActivity.captureBitmap(1536, 1536, activity.activityBinding.previewLayout)
                        "100" -> activity.bitmap = PreviewActivity.captureBitmap(2048, 2048, activity.activityBinding.previewLayout)
                    }
                    // Any other tag leaves activity.bitmap as it was, so this check sees the
                    // earlier capture, or null if none was made.
                    if (activity.bitmap != null) {
                        activity.executorPrev.execute(SaveTask(activity, 4))
                    }
                    // These lines run even when nothing is saved, so the button is re-enabled
                    // after every granted access.
                    activity.adListener(false)
                    activity.activityBinding.saveButton.isEnabled = true
                } else {
                    // Without access, the save button is not re-enabled here.
                    AppConfig.showMessage(activity, activity.getString(R.string.purchase_subscription))
                }
            }

            else -> {
                if (hasAccess) {
                    if (activity.fileFormat == "png") {
                        when (activity.qualityTag) {
                            "50" -> activity.bitmap = PreviewActivity.captureBitmap(1024, 1024, activity.activityBinding.previewLayout)
                            "75" -> activity.bitmap = PreviewActivity.captureBitmap(1536, 1536, activity.activityBinding.previewLayout)
                            "100" -> activity.bitmap = PreviewActivity.captureBitmap(2048, 2048, activity.activityBinding.previewLayout)
                        }
                    } else when (activity.qualityTag) {
                        "50" -> activity.bitmap = PreviewActivity.captureBitmap(1024, 1024, activity.activityBinding.previewLayout)
                        "75" -> activity.bitmap = PreviewActivity.captureBitmap(1536, 1536, activity.activityBinding.previewLayout)
                        "100" -> activity.bitmap = PreviewActivity.captureBitmap(2048, 2048, activity.activityBinding.previewLayout)
                    }
                    if (activity.bitmap != null) {
                        // Same flow as mode 0, but the save task gets mode 3 instead of 4.
                        activity.executorPrev.execute(SaveTask(activity, 3))
                    }
                    activity.adListener(false)
                    activity.activityBinding.saveButton.isEnabled = true
                } else {
                    AppConfig.showMessage(activity, activity.getString(2132017770))
                }
            }
        }
    }
}
