package callbacks

import androidx.viewpager2.widget.ViewPager2
import app.AppHolder

/** Kind 0, the onboarding pager: the shared video plays only while its page (the second) is shown. */
class PageChangeCallback(val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppHolder.player?.playWhenReady = position == 1
    }
}
