package util.view

import android.view.View
import ui.ViewUtils

/** Fades the view in over [duration] ms after [delay] ms (the onboarding pages' next button). */
fun View.animateWithDelay(delay: Long, duration: Long) = ViewUtils.animateView(this, delay, duration)
