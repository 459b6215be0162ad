package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepOneScreen

/** Keeps a screen's tabs in step with its pager; [kind] 1 is AI logo step one. */
class PageChangeCallback(val screen: LogoStepOneScreen, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        screen.showSection(if (position == 0) "graphic" else "logos")
    }
}
