/*
 * A RecyclerView meant to sit inside another scrolling parent. On touch-down it blocks the parent
 * from intercepting. Once the finger moves past the touch slop, it keeps mostly horizontal
 * gestures and releases vertical ones to the parent. Its return value still comes from
 * RecyclerView's own intercept logic.
 */
package com.obvovex.create.design.logo.maker.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InterceptableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    // Keeps horizontal drags in this list and hands vertical drags back to the parent
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Blocking at once stops the parent from taking the gesture before its direction
                // is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                when {
                    dx > touchSlop && dx > dy -> parent.requestDisallowInterceptTouchEvent(true)
                    // This branch is reached only when the horizontal case fails. For example,
                    // with slop 8, dx 5 and dy 20 hand the gesture to the parent; dx 12 and dy 15
                    // do the same.
                    dy > touchSlop -> parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
