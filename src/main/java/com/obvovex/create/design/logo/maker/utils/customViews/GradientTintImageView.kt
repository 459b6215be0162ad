/*
 * Draws the image's shape filled with the same three-colour horizontal gradient, replacing the
 * normal ImageView drawing. Each onDraw renders the drawable into a bitmap at its intrinsic size
 * and scales it to fit the view, keeping its aspect ratio. It then paints a centred rectangle
 * whose shader shows the gradient only where that bitmap is opaque.
 */
package com.obvovex.create.design.logo.maker.utils.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.scale
import com.obvovex.create.design.logo.maker.R
import compat.DrawableLoader

class GradientTintImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return

        // Convert drawable to bitmap
        val bitmapWidth = drawable.intrinsicWidth.coerceAtLeast(1)
        val bitmapHeight = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        drawable.setBounds(0, 0, bitmapCanvas.width, bitmapCanvas.height)
        drawable.draw(bitmapCanvas)

        // Scale bitmap to fit current view size
        val ratio = minOf(
            width.toFloat() / bitmap.width,
            height.toFloat() / bitmap.height
        )
        val newWidth = (bitmap.width * ratio).toInt()
        val newHeight = (bitmap.height * ratio).toInt()
        val scaledBitmap = bitmap.scale(newWidth, newHeight)

        // Create BitmapShader and mix with gradient
        val bitmapShader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The canvas is translated before drawing, so this gradient starts at the image's left
        // edge, not the view's. The part beyond the image is clipped.
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            intArrayOf(
                DrawableLoader.getColor(context, R.color.gradient1),
                DrawableLoader.getColor(context,R.color.gradient2),
                DrawableLoader.getColor(context,R.color.gradient3)
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        // SRC_IN keeps the gradient's colour but takes alpha from the bitmap, so transparent parts
        // of the image stay transparent.
        val composedShader = ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN)
        paint.shader = composedShader

        // Center the image
        val left = (width - newWidth) / 2f
        val top = (height - newHeight) / 2f
        // save and restore stop the translation from affecting anything drawn later on the same
        // canvas.
        canvas.save()
        canvas.translate(left, top)
        canvas.drawRect(0f, 0f, newWidth.toFloat(), newHeight.toFloat(), paint)
        canvas.restore()
    }
}
