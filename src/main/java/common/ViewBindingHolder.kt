package common

/** A screen's views looked up by hand: the [root] of the layout and its [viewPager] ([kind] names the screen). */
class ViewBindingHolder(val kind: Int, val root: Any, val viewPager: Any)
