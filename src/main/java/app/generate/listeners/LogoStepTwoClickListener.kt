/*
 * Handles taps on the step-two logo screen, and the constructor's mode picks the action. Modes 0
 * and 1 do the same thing: they log the pro-button event, record the tap through preferencesHelper
 * and open the pro screen through ShareUtils. Modes 2, 3 and 4 clear the image prompt, brand name
 * and description fields respectively, hide that field's clear button and dismiss the keyboard.
 * Mode 5 and any other value each call one of the screen's two back-press routines.
 */
package app.generate.listeners

import android.os.Bundle
import android.view.View
import app.image.save.ShareUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen

class LogoStepTwoClickListener( private val screen: LogoStepTwoScreen,private val mode:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
       when(mode){
           0->{
               val bundle = Bundle()
               bundle.putString(
                   "ai_step_1_pro_btn_clicked",
                   "ai_step_1_pro_btn_clicked"
               )
               FirebaseAnalytics.getInstance(screen).logEvent("ai_step_1_pro_btn_clicked", bundle)
               // The tap is recorded before the pro screen opens, so it is counted even if opening
               // fails.
               screen.preferencesHelper.trackProTap()
              ShareUtils.openProActivity(
                  screen,
                  screen.lazyFirst.value
               )
           }
           1->{
               val bundle = Bundle()
               bundle.putString(
                   "ai_step_1_pro_btn_clicked",
                   "ai_step_1_pro_btn_clicked"
               )
               FirebaseAnalytics.getInstance(screen).logEvent("ai_step_1_pro_btn_clicked", bundle)
               screen.preferencesHelper.trackProTap()
             ShareUtils.openProActivity(
                  screen,
                  screen.lazyFirst.value
               )
           }
           2->{
               (screen.mainBinding.imagePromptInput).setText("")
               (screen.mainBinding.imageClear).setVisibility(View.INVISIBLE)
               // If inputMethodManager is null the keyboard stays open. The field's window token
               // tells the manager which window's input to hide.
               screen.inputMethodManager?.hideSoftInputFromWindow((screen.mainBinding.imagePromptInput).getWindowToken(), 0)
           }
           3->{
               (screen.mainBinding.brandNameInput).setText("")
               (screen.mainBinding.brandNameClear).setVisibility(View.INVISIBLE)
               screen.inputMethodManager?.hideSoftInputFromWindow((screen.mainBinding.brandNameInput).getWindowToken(), 0)
           }
           4->{
               (screen.mainBinding.descriptionInput).setText("")
               (screen.mainBinding.descriptionClear).setVisibility(View.INVISIBLE)
               screen.inputMethodManager?.hideSoftInputFromWindow((screen.mainBinding.descriptionInput).getWindowToken(), 0)
           }
           5->{
               // Only mode 5 reaches callSuperOnBackPressed; every unmatched mode uses the
               // alternate routine below.
               screen.callSuperOnBackPressed()
           }
           else->{
               screen.callSuperOnBackPressedAlt()
           }
       }
    }
}
