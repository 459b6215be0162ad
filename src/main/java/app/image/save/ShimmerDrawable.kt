/*
 * Fills the rectangle from the origin to width by height with the given paint. Alpha and colour
 * filters are ignored, and it reports itself as translucent.
 */
package app.image.save

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ShimmerDrawable(
    val width: Float, val height: Float, val paint: Paint
) : Drawable() {

    override fun draw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width, height, paint)
    }

    override fun setAlpha(alpha: Int) {
        // No-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // No-op
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
