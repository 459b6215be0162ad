package app.drawable

import android.graphics.drawable.ShapeDrawable

/** A swatch drawn with a gradient [factory]; its shape is set by the list. */
class GradientDrawableFactory(factory: ShapeDrawable.ShaderFactory) : ShapeDrawable() {
    init {
        shaderFactory = factory
    }

    val shapeDrawable: ShapeDrawable get() = this
}
