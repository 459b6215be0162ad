/*
 * Applies one editor control change, carried as an integer value, to the LogoCreationScreen's
 * sticker views when invoked as a no-argument function. The event code picks the property, and the
 * codes come in pairs that do the same thing. Codes 0 to 7 set the text sticker colour, 8 and 9
 * scale the sticker view, 10 and 11 rotate it, 12 and 13 move it on X, and 14 and 15 move it on Y.
 * Codes 16 and 17 rotate the text sticker, 18 to 21 set its vertical and horizontal spacing, and
 * 22 and 23 set its shadow. Any other code treats context as a Ref.ObjectRef holding a view.
 */
package logo.editor.callbacks

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlin.jvm.internal.Ref

/**
 * For events 0 to 23, context must be a LogoCreationScreen or the cast throws ClassCastException;
 * each sticker view is null-checked, so a missing view turns the call into a no-op.
 */
internal class EditorUpdateCallback(val value: Int, val event: Int, val context: Any) : () -> Unit {
        override fun invoke() {
            when (event) {
                0 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                1 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                2 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                3 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                4 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                5 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                6 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                7 -> {
                    (context as LogoCreationScreen).textStickerView?.setColorFromAdpter(value)
                }

                8 -> {

                    (context as LogoCreationScreen).stickerView?.apply {
                        // value is read as a percent and doubled into a scale factor: 50 gives
                        // 1.0, the original size, 100 gives 2.0, and 0 shrinks the view to
                        // nothing.
                        val percent = value / 100f
                        val scale = (percent * 2)
                        scaleX = scale
                        scaleY = scale
                        invalidate()
                    }
                }

                9 -> {

                    (context as LogoCreationScreen).stickerView?.apply {
                        val percent = value / 100f
                        val scale = (percent * 2)
                        scaleX = scale
                        scaleY = scale
                        invalidate()
                    }
                }

                10 -> {

                    (context as LogoCreationScreen).stickerView?.apply {

                        // The pivot is reset to the centre on every call, so rotation turns about
                        // the middle even after a resize; integer division drops the half pixel,
                        // so a width of 101 gives a pivot of 50. value is taken as degrees.
                        val halfWidth = (width / 2)
                        val halfHeight = (height / 2)
                        pivotX = halfWidth.toFloat()
                        pivotY = halfHeight.toFloat()
                        rotation = value.toFloat()
                    }

                }

                11 -> {

                    (context as LogoCreationScreen).stickerView?.apply {

                        val halfWidth = (width / 2)
                        val halfHeight = (height / 2)
                        pivotX = halfWidth.toFloat()
                        pivotY = halfHeight.toFloat()
                        rotation = value.toFloat()
                    }

                }

                // The position is passed on as an integer percent; how it maps to coordinates is
                // decided by setPositionXPercent.
                12 -> {
                    (context as LogoCreationScreen).stickerView?.setPositionXPercent(value)
                }

                13 -> {
                    (context as LogoCreationScreen).stickerView?.setPositionXPercent(value)
                }

                14 -> {
                    (context as LogoCreationScreen).stickerView?.setPositionYPercent(value)
                }

                15 -> {
                    (context as LogoCreationScreen).stickerView?.setPositionYPercent(value)
                }

                16 -> {

                    (context as LogoCreationScreen).textStickerView?.apply {

                        val halfWidth = (width / 2)
                        val halfHeight = (height / 2)
                        pivotX = halfWidth.toFloat()
                        pivotY = halfHeight.toFloat()
                        rotation = value.toFloat()
                    }

                }

                17 -> {

                    (context as LogoCreationScreen).textStickerView?.apply {

                        val halfWidth = (width / 2)
                        val halfHeight = (height / 2)
                        pivotX = halfWidth.toFloat()
                        pivotY = halfHeight.toFloat()
                        rotation = value.toFloat()
                    }

                }

                18 -> {
                    (context as LogoCreationScreen).textStickerView?.setVerticalSpacing(value)
                }

                19 -> {
                    (context as LogoCreationScreen).textStickerView?.setVerticalSpacing(value)
                }

                20 -> {

                    (context as LogoCreationScreen).textStickerView?.setHorizontalSpacing(value)
                }

                21 -> {

                    (context as LogoCreationScreen).textStickerView?.setHorizontalSpacing(value)
                }

                22 -> {

                    (context as LogoCreationScreen).apply {

                        // Shadow strength is applied together with the screen's textColor as it
                        // stands at the moment of the call.
                        textStickerView?.setShadowStrength(value.toFloat(), textColor)
                    }

                }

                23 -> {

                    (context as LogoCreationScreen).apply {

                        textStickerView?.setShadowStrength(value.toFloat(), textColor)
                    }

                }

                else -> {
                    // The context holds a captured view reference whose visibility is set to the value
                    val targetView = (context as Ref.ObjectRef<*>).element as View?
                    targetView?.visibility = value
                }
            }
        }
    }
