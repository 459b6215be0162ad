/*
 * Colours the text with a three-colour horizontal gradient that spans the view's width.
 * onSizeChanged rebuilds the shader on every size change, so the gradient always runs from the
 * left edge to the right edge.
 */
package com.obvovex.create.design.logo.maker.utils.customViews

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import compat.DrawableLoader

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : MaterialTextView(context, attrs, 0) {
    var gradient: LinearGradient? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // With zero width the start and end points would coincide, so the previous shader stays
        // until a real width arrives.
        if (w > 0) {
            gradient = LinearGradient(
                0f,
                0f,
                w.toFloat(), 0f,
                intArrayOf(
                    DrawableLoader.getColor(context,R.color.gradient1),
                    DrawableLoader.getColor(context,R.color.gradient2),
                    DrawableLoader.getColor(context,R.color.gradient3)
                ),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            // The shader colours each glyph by its x position. For example, in a 300px-wide view,
            // text at x 150 gets the gradient2 colour.
            paint.shader = gradient
        }
    }
}
