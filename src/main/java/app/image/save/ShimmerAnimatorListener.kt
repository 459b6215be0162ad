/*
 * On each frame of a Float-valued animator, lays a shimmer band over targetView as a new
 * ShimmerDrawable foreground. The band is a horizontal gradient, transparent to shimmerColor and
 * back, centred at progress times the width.
 */
package app.image.save

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

class ShimmerAnimatorListener(
    val targetView: View, val shimmerColor: Int, val shimmerWidth: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        val width = targetView.width.toFloat()
        val height = targetView.height.toFloat()
        // Frames are skipped until the view has a laid-out size.
        if (width <= 0 || height <= 0) return

        val paint = Paint().apply {
            // For width 200, progress 0.25 and shimmerWidth 0.5, the centre is 50, the band is 100
            // wide and runs from 0 to 100; CLAMP keeps the area outside it transparent.
            val gradientPosition = progress * width
            val gradientWidth = shimmerWidth * width
            shader = LinearGradient(
                gradientPosition - gradientWidth / 2,
                0f,
                gradientPosition + gradientWidth / 2,
                0f,
                intArrayOf(Color.TRANSPARENT, shimmerColor, Color.TRANSPARENT),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
        }

        targetView.foreground = ShimmerDrawable(width, height, paint)
    }
}
