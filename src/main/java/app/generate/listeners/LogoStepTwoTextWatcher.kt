/*
 * Shows or hides a clear button on the step-two screen as its field's text changes. Mode 0 watches
 * the brand name, mode 1 the description, and any other mode the image prompt.
 */
package app.generate.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen

class LogoStepTwoTextWatcher(private val screen: LogoStepTwoScreen,private val mode:Int) : TextWatcher
{
    // No work is needed before a change; every mode is a no-op here and in afterTextChanged.
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
       when(mode){
           0->{}
           1->{}
           else->{}
       }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when(mode){
            0->{
                // The assertion expects the text to be non-null. One or more characters shows the
                // button, and an empty field hides it with INVISIBLE, which keeps its layout
                // space.
                if (charSequence!!.length >= 1) {
                    (screen.mainBinding.brandNameClear).setVisibility(View.VISIBLE)
                } else {
                    (screen.mainBinding.brandNameClear).setVisibility(View.INVISIBLE)
                }
            }
            1-> {
                if (charSequence!!.length >= 1) {
                    (screen.mainBinding.descriptionClear).setVisibility(View.VISIBLE)
                } else {
                    (screen.mainBinding.descriptionClear).setVisibility(View.INVISIBLE)
                }
            }
            else->{
                // This runs for mode 2 and any unmatched value, and drives the image-prompt clear
                // button.
                if (charSequence!!.length >= 1) {
                    (screen.mainBinding.imageClear).setVisibility(View.VISIBLE)
                } else {
                    (screen.mainBinding.imageClear).setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    // This must still be overridden to satisfy TextWatcher, though no mode acts on it.
    override fun afterTextChanged(editable: Editable?) {
       when(mode){
           0->{}
           1->{}
           else->{}
       }
    }

}
