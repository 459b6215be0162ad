package listeners

import androidx.viewpager2.widget.ViewPager2

/** Reports the page a ViewPager2 settles on. */
class PageChangeListener(private val onPageSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
