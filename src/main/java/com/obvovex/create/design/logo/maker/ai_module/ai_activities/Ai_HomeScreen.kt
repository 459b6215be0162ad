/*
 * Screen for the AI logo section. It inflates its layout by hand, copies the views it uses into a
 * ScreenBinding, and wires the back button, pro button and home icon. bottomNavigator holds the
 * NavController used to move to main_create. highlightTab recolours the two bottom-bar tabs and
 * sets the title. Back and home both pass navigation to main_create as a callback to
 * ActionHelper.perform. Pressing back while already on main_create closes the screen.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.viewbinding.ViewBindings
import binding.ScreenBinding
import com.bumptech.glide.c_2
import com.obvovex.create.design.logo.maker.R
import helpers.ActionHelper
import preferences.PreferencesHelper

class Ai_HomeScreen : AppCompatActivity() {
    /**
     * Set in onCreate before setContentView; any access before that throws because it is lateinit.
     */
    lateinit var mainbinding: ScreenBinding

    companion object {
        /**
         * The only position that navigateToTab acts on.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Null until onCreate assigns it. Every navigation call uses ?. so it is skipped while this is
     * null.
     */
    var bottomNavigator: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing view fails with its resource name.
        val view = layoutInflater.inflate(2131492892, null, false)
        val backLayout = requireChildView<LinearLayout>(view, 2131296374)
        // Lookups whose results are discarded still run, so if the layout lacks any of these IDs
        // the screen fails at startup.
        requireChildView<TextView>(view, 2131296413)
        val homeIcon = requireChildView<ImageView>(view, 2131296431)
        val bottomBarCreate = requireChildView<ImageView>(view, 2131296459)
        val bottomBarCreateTxt = requireChildView<TextView>(view, 2131296460)
        val bottomBarCreation = requireChildView<ImageView>(view, 2131296464)
        val bottomBarCreationTxt = requireChildView<TextView>(view, 2131296465)
        val separatorView = requireChildView<View>(view, 2131296472)
        val spacerView = requireChildView<View>(view, 2131296473)
        requireChildView<ConstraintLayout>(view, 2131296475)
        requireChildView<ImageView>(view, 2131296541)
        requireChildView<ImageView>(view, 2131296542)
        requireChildView<ConstraintLayout>(view, 2131296564)
        val proButtonLayout = requireChildView<LinearLayout>(view, 2131296601)
        requireChildView<ConstraintLayout>(view, 2131296602)
        requireChildView<ImageView>(view, 2131296604)
        requireChildView<ConstraintLayout>(view, 2131296682)
        requireChildView<LinearLayout>(view, 2131296684)
        requireChildView<ConstraintLayout>(view, 2131296686)
        requireChildView<ConstraintLayout>(view, 2131296687)
        requireChildView<ImageView>(view, 2131296688)
        requireChildView<ConstraintLayout>(view, 2131296689)
        requireChildView<ConstraintLayout>(view, 2131296690)
        requireChildView<ConstraintLayout>(view, 2131296738)
        requireChildView<ConstraintLayout>(view, 2131296766)
        requireChildView<ConstraintLayout>(view, 2131296940)
        requireChildView<ConstraintLayout>(view, 2131297002)
        requireChildView<ImageView>(view, 2131297068)
        requireChildView<ConstraintLayout>(view, 2131297069)
        val lineView = requireChildView<View>(view, 2131297070)
        requireChildView<TextView>(view, 2131297071)
        requireChildView<TextView>(view, 2131297067)
        requireChildView<ConstraintLayout>(view, 2131297146)
        requireChildView<ConstraintLayout>(view, 2131297153)
        requireChildView<ConstraintLayout>(view, 2131297164)
        requireChildView<ConstraintLayout>(view, 2131297181)
        requireChildView<ConstraintLayout>(view, 2131297266)
        requireChildView<ConstraintLayout>(view, 2131297384)
        val titleText = requireChildView<TextView>(view, 2131297441)
        requireChildView<ConstraintLayout>(view, 2131297448)
        requireChildView<TextView>(view, 2131297520)

        // Only the views used later are copied into the binding; the other lookups above serve
        // only as presence checks.
        val binding = ScreenBinding(0)
        binding.root = view as ConstraintLayout
        binding.backLayout = backLayout
        binding.homeIcon = homeIcon
        binding.bottomBarCreate = bottomBarCreate
        binding.bottomBarCreateTxt = bottomBarCreateTxt
        binding.bottomBarCreation = bottomBarCreation
        binding.bottomBarCreationTxt = bottomBarCreationTxt
        binding.separatorView = separatorView
        binding.spacerView = spacerView
        binding.proButtonLayout = proButtonLayout
        binding.lineView = lineView
        binding.titleText = titleText
        mainbinding = binding
        setContentView(mainbinding.root as ConstraintLayout)


        // The helper is created lazily, and its SharedPreferences file is named after app_name,
        // the same file the daily reset worker uses.
        if (PreferencesHelper.instance == null || PreferencesHelper.sharedPreferences == null) {
            val preferencesHelper = PreferencesHelper()
            if (PreferencesHelper.sharedPreferences == null) {
                PreferencesHelper.sharedPreferences = this.getSharedPreferences(
                    this.getString(R.string.app_name), MODE_PRIVATE
                )
            }
            PreferencesHelper.instance = preferencesHelper
        }
        PreferencesHelper.instance!!

        bottomNavigator = c_2.d(this, R.id.MainScreenNavigation)

        var buttonBo1Text: TextView = mainbinding.bottomBarCreateTxt as TextView
        var buttonBo2Text: TextView = mainbinding.bottomBarCreationTxt as TextView

        // Both labels are marked selected. In TextView this is what lets marquee ellipsizing
        // scroll, if the layout turns it on.
        buttonBo1Text!!.setSelected(true)
        buttonBo2Text!!.setSelected(true)


        (mainbinding.backLayout as LinearLayout).setOnClickListener {
          // Routes through onBackPressed so the on-screen back button behaves exactly like the
          // system back key.
          onBackPressed()
        }

        (mainbinding.proButtonLayout as LinearLayout).setOnClickListener {
            // The pro button has the same effect as back.
            this@Ai_HomeScreen.onBackPressed()
        }

        (mainbinding.homeIcon as ImageView).setOnClickListener { navigateToTab(DEFAULT_TAB) }
        // The screen opens with the AI creation tab highlighted and the title "Ai Logo Creation".
        highlightTab(mainbinding.bottomBarCreation as ImageView, mainbinding.bottomBarCreationTxt as TextView)
    }

    /**
     * The caller's expected type picks T. A null lookup becomes a NullPointerException that names
     * the missing resource, so layout mismatches fail fast with a readable message.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * First tints both tabs purple, then un-tints only the chosen icon and colours its label
     * black. The when uses equality, which for views means the same object. Passing
     * bottomBarCreation sets ic_selected_ai and "Ai Logo Creation". Passing an icon that is
     * neither tab leaves the drawable and title unchanged.
     */
    fun highlightTab(tabIcon: ImageView, tabLabel: TextView) {

        (mainbinding.bottomBarCreate as ImageView).setColorFilter(resources.getColor(R.color.color_purple_bottom_buttons))
        (mainbinding.bottomBarCreation as ImageView).setColorFilter(resources.getColor(R.color.color_purple_bottom_buttons))
        (mainbinding.bottomBarCreateTxt as TextView).setTextColor(resources.getColor(R.color.color_purple_bottom_buttons))
        (mainbinding.bottomBarCreationTxt as TextView).setTextColor(resources.getColor(R.color.color_purple_bottom_buttons))

        // With the filter cleared, the selected icon shows its drawable's own colours.
        tabIcon.colorFilter = null

        when (tabIcon) {
            mainbinding.bottomBarCreate -> {
                tabIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_selected_create))
                (mainbinding.titleText as TextView).text = "Create Logo"
            }
            mainbinding.bottomBarCreation -> {
                tabIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_selected_ai))
                (mainbinding.titleText as TextView).text = "Ai Logo Creation"
            }
        }

        tabLabel.setTextColor(resources.getColor(R.color.black))

    }

    /**
     * Only main_create closes the activity. Any other destination goes to the else branch, and so
     * does a null navigator or destination. That branch re-highlights the AI tab and hands
     * navigation to main_create to ActionHelper.perform. So a back press from another destination
     * aims to return to main_create, and a later back press, once there, finishes.
     */
    override fun onBackPressed() {
        when (bottomNavigator?.currentDestination?.id) {

            R.id.main_create -> {
                finish()
            }

            else -> {
                highlightTab(mainbinding.bottomBarCreation as ImageView, mainbinding.bottomBarCreationTxt as TextView)
                // ActionHelper is a shared instance created on first use here or in navigateToTab.
                if (ActionHelper.instance == null) ActionHelper.instance = ActionHelper()
                ActionHelper.instance!!
                    .perform(this@Ai_HomeScreen, false) { bottomNavigator?.navigate(R.id.main_create) }
            }
        }
    }

    /**
     * Positions other than DEFAULT_TAB do nothing. For DEFAULT_TAB it repeats the else branch of
     * onBackPressed.
     */
    private fun navigateToTab(position: Int) {
        when (position) {
            DEFAULT_TAB -> {
                highlightTab(mainbinding.bottomBarCreation as ImageView, mainbinding.bottomBarCreationTxt as TextView)
                if (ActionHelper.instance == null) ActionHelper.instance = ActionHelper()
                ActionHelper.instance!!
                    .perform(this@Ai_HomeScreen, false) { bottomNavigator?.navigate(R.id.main_create) }

            }
        }
    }
}
