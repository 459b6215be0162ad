package pager

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.image.save.NativeBridge
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingThreeFragment
import app.onboarding.OnboardingTwoFragment
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import ui.ViewUtils

/**
 * The onboarding pages. Each page's Next asks its navigation controller for the next step
 * (R.id.action_onboarding*); here that controller moves the pager, and the step after the last
 * page leaves onboarding.
 */
class OnBoardingAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> OnboardingFragment()
        1 -> OnboardingTwoFragment()
        else -> OnboardingThreeFragment()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The pages find this controller from their views (findNavController()).
        Navigation.setViewNavController(recyclerView, PagerNavController(recyclerView.parent as ViewPager2))
    }

    /** The onboarding steps on the pager. */
    class PagerNavController(val pager: ViewPager2) : NavController(pager.context) {
        override fun navigate(resId: Int) {
            when (resId) {
                R.id.action_onboardingOne_to_onboardingTwo -> pager.currentItem = 1
                R.id.action_onboardingTwo_to_onboardingThree -> pager.currentItem = 2
                R.id.action_onboardingThree_to_onboardingFour -> finishOnboarding(pager.context as Activity)
                else -> super.navigate(resId)
            }
        }

        /**
         * The first visit is over; the user goes to the pro offer as the preferences say: the pro
         * onboarding screen or the pro screen.
         */
        private fun finishOnboarding(activity: Activity) {
            NativeBridge.getInstance(activity)
            val prefs = NativeBridge.prefs!!
            prefs.edit().putBoolean("setIsUserFirstVisit", false).apply()
            val target = if (prefs.getBoolean("setWillOnboardingProShow", false)) {
                ProOnboardingScreen::class.java
            } else {
                ProAiActivity::class.java
            }
            activity.startActivity(Intent(activity, target).putExtra("isFromSplash", true))
            ViewUtils.applyTransition(activity)
            activity.finish()
        }
    }
}
