package editor

import android.content.Intent
import android.view.View
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * Buttons of the editor's panels and dialogs: 0 to 5 add a basic shape (rectangle, circle,
 * triangle, star, heart, hexagon), 6 picks a background photo from the gallery, 7 shows the
 * background list, 8 closes the background panel, 9 closes the help overlay, 10 leaves without
 * saving, 11 closes the unlock dialog, 12 opens Pro from it and 13 saves the draft and leaves.
 */
class EditorClickListener(val screen: LogoCreationScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            in 0..5 -> {
                screen.addPathSticker(BASIC_SHAPES[kind], "fill:#5C6BC0;", null, false)
                screen.activityBinding.shapesPanel.visibility = View.GONE
                screen.activityBinding.toolsPanel.visibility = View.VISIBLE
            }
            6 -> {
                screen.activityBinding.backgroundPanel.visibility = View.GONE
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                screen.photoPickerLauncher.launch(intent)
            }
            7 -> {
                (screen.backgroundPanelBinding?.backgroundsRecycler)?.visibility = View.VISIBLE
                screen.mBackgroundsAdapter?.notifyDataSetChanged()
            }
            8 -> {
                screen.activityBinding.backgroundPanel.visibility = View.GONE
                screen.activityBinding.toolsPanel.visibility = View.VISIBLE
            }
            9 -> (screen.tutorialView?.parent as? android.view.ViewGroup)?.removeView(screen.tutorialView)
            10 -> {
                screen.exitDialog?.dismiss()
                screen.finish()
            }
            11 -> screen.unlockDialog?.dismiss()
            12 -> {
                screen.unlockDialog?.dismiss()
                ShareUtils.openProActivity(screen, screen.lazyAdTracker.value)
            }
            else -> {
                screen.exitDialog?.dismiss()
                screen.saveDraft()
                screen.finish()
            }
        }
    }

    companion object {
        /** SVG path data of the basic shapes, in a 200 by 200 box. */
        @JvmField
        val BASIC_SHAPES = arrayOf(
            "M0 0 L200 0 L200 200 L0 200 Z",
            "M100 0 A100 100 0 1 1 100 200 A100 100 0 1 1 100 0 Z",
            "M100 0 L200 200 L0 200 Z",
            "M100 0 L123 70 L197 70 L137 113 L159 184 L100 141 L41 184 L63 113 L3 70 L77 70 Z",
            "M100 190 C40 140 0 110 0 60 C0 25 25 0 55 0 C75 0 92 12 100 30 C108 12 125 0 145 0 C175 0 200 25 200 60 C200 110 160 140 100 190 Z",
            "M50 0 L150 0 L200 87 L150 174 L50 174 L0 87 Z"
        )
    }
}
