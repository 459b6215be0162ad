package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the add/edit text panel: the text field, add-text row, fonts button and its done and
 * cancel labels. The editor also reaches it as its text dialog (layout, editText, inputField).
 */
class TextPanelBinding(
    val root: ConstraintLayout,
    val textInput: EditText,
    val addTextLayout: LinearLayout,
    val fontsButton: ImageView
) {
    val layout: View get() = root
    val editText: EditText get() = textInput
    val inputField: EditText get() = textInput
    val doneButton: TextView = root.requireViewById(R.id.textPanelDone)
    val cancelButton: TextView = root.requireViewById(R.id.textPanelCancel)
}
