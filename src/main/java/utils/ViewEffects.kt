package utils

import android.view.View
import app.image.save.NativeBridge

/** The press effect and the throttled click of NativeBridge, as the style lists call them. */
object ViewEffects {
    @JvmStatic
    fun addPressEffect(view: View, kind: Int, scale: Float) = NativeBridge.b(view, kind, scale)

    @JvmStatic
    fun onSafeClick(view: View, action: (View) -> Any?) = NativeBridge.n(view, action)
}
