/*
 * Click listener for the digital-art screen. Kind 0 closes the screen with the exit animation, and
 * any other kind copies the shown prompt to the clipboard.
 */
package app.ai.artresult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import ui.ViewUtils
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity

class DigitalArtClickListener(private val activity: DigitalArtActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                activity.finish()
                ViewUtils.exitAnimation(activity)
            }
            else -> {
                val textToCopy = activity.binding.tvArtPrompt.text.toString()
                // Blank or whitespace-only prompts are skipped, so the clipboard keeps its content
                // and no toast appears.
                if (!textToCopy.isBlank()) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "Copied Text" is only the clip's label; the copied value is the prompt
                    // itself.
                    val clip = ClipData.newPlainText("Copied Text", textToCopy)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
