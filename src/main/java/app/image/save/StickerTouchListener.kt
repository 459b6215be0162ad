/*
 * Handles touches for five kinds of target, chosen by mode: 0 plays a press animation for a
 * PressAnimator, 1 delegates to ViewGestureHandler, and 2 times taps for a ClickTracker. Mode 3
 * drags, pinches and rotates a StickerView, and any other value does the same for a
 * TextStickerView. Each event is a separate onTouch call, so gesture state lives in fields of the
 * target between DOWN, MOVE and UP. A completed one-finger drag records an UndoAction in
 * LogoCreationScreen.undoRedoHistory. Modes 0 and 2 return false so the view's own handling still
 * runs, while modes 3 and above consume every event.
 */
package app.image.save

import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.callbacks.PressAnimator
import app.sticker.StickerView
import app.sticker.TextStickerView
import app.sticker.StickerPositionAnimator
import app.tasks.UndoAction
import gesture.ViewGestureHandler
import tracking.ClickTracker
import providers.ExecutorServiceProvider
import compat.DrawableLoader
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.Models.ModelPositions
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * mode must match the runtime type of target; otherwise the cast in its branch throws
 * ClassCastException on the first touch.
 */
class StickerTouchListener(val target: Any, val mode: Int): View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> { // PressAnimator
                val animator = target as PressAnimator
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // animator.target must be a WeakReference to a View; if the reference has
                        // been cleared, no animation starts.
                        val v = (animator.target as java.lang.ref.WeakReference<*>).get() as View?
                        val anim = if (v != null) {
                            // Always starts from scale 1 and alpha 1, so a press during a running
                            // animation jumps back to full size. It then shrinks to animator.scale
                            // and alpha 0.7 over animator.duration.
                            ObjectAnimator.ofPropertyValuesHolder(
                                v,
                                android.animation.PropertyValuesHolder.ofFloat(
                                    View.SCALE_X,
                                    1f,
                                    animator.scale
                                ),
                                android.animation.PropertyValuesHolder.ofFloat(
                                    View.SCALE_Y,
                                    1f,
                                    animator.scale
                                ),
                                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.7f)
                            ).apply { duration = animator.duration }
                        } else null
                        anim?.start()
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Release and cancel both play whatever createAnimator returns; a null
                        // result plays nothing.
                        animator.createAnimator()?.start()
                    }
                }
            }
            1 -> { // ViewGestureHandler
                val handler = target as ViewGestureHandler
                // This is the only branch whose return value comes from the delegate.
                return ViewGestureHandler.handleTouch(handler, view, event)
            }
            2 -> { // ClickTracker
                val tracker = target as ClickTracker
                // Only ACTION_UP counts. If this up is not 0 to 300 ms after the previous one (for
                // example 400 ms, or a negative gap after a clock change), armed is false while
                // resetTracking runs. Afterwards armed is true and lastTapTime is now, in every
                // case.
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - tracker.lastTapTime
                    if (elapsed !in 0..300) {
                        tracker.armed = false
                    }
                    tracker.resetTracking()
                    tracker.armed = true
                    tracker.lastTapTime = System.currentTimeMillis()
                }
            }
            3 -> { // StickerView
                val stickerView = target as StickerView
                // positions and undoState are created anew on each call and handed by reference to
                // the StickerPositionAnimator pair. So at ACTION_UP the list holds only the press
                // position added there; entries added during MOVE go to a list that is dropped
                // when that call returns.
                val positions = Ref.ObjectRef<MutableList<ModelPositions>>()
                positions.element = ArrayList()
                val undoState = Ref.IntRef()

                // Masking with 255 gives the action without the pointer index: 0 down, 1 up, 2
                // move, 4 outside, 5 second pointer down, 6 pointer up.
                when (event.action and 255) {
                    0 -> {
                        val bounds = stickerView.bounds
                        if (bounds.top < event.y && bounds.bottom > event.y &&
                            bounds.left < event.x && bounds.right > event.x) {
                        }
                        // The press position becomes the undo entry's starting point at ACTION_UP.
                        stickerView.lastX = view.x
                        stickerView.lastY = view.y
                        // A press without a move leaves the sticker where it is: the drag's end
                        // starts at the press.
                        stickerView.currentX = view.x
                        stickerView.currentY = view.y
                        // startRotation and startSpacing hold the view's offset from the finger in
                        // screen coordinates. MOVE adds the raw finger position back, so the grab
                        // point stays under the finger. Example: view.x 100 at rawX 250 gives
                        // -150, and rawX 300 later puts the view at 150.
                        stickerView.startRotation = view.x - event.rawX
                        stickerView.startSpacing = view.y - event.rawY
                        stickerView.firstPoint.set(event.x, event.y)
                        // flipped false lets MOVE act; UP and OUTSIDE set it to true.
                        stickerView.flipped = false
                        stickerView.touchMode = stickerView.firstPointerIndex
                        // A null matrixValues keeps rotation off until a second finger goes down.
                        stickerView.matrixValues = null
                        // callBackVector, when set, must be a LogoCreationScreen. The press
                        // selects this sticker there: the draft is updated, the edit toolbar,
                        // layer options and sticker panel are shown, and the other toolbars and
                        // panels are hidden.
                        stickerView.callBackVector?.let {
                            val screen = it as LogoCreationScreen
                            screen.updateDraftTemplate(stickerView)
                            screen.activityBinding.editToolbar.setVisibility(View.VISIBLE)
                            screen.activityBinding.mainToolbar.setVisibility(View.GONE)
                            screen.activityBinding.mainOptionsLayout.setVisibility(View.GONE)
                            screen.activityBinding.editOptionsLayout.setVisibility(View.VISIBLE)
                            screen.activityBinding.layerOptionsLayout.setVisibility(View.VISIBLE)
                            screen.activityBinding.textOptionsLayout.setVisibility(View.GONE)
                            screen.activityBinding.textPanel.root.setVisibility(View.GONE)
                            screen.activityBinding.stickerPanel.root.setVisibility(View.VISIBLE)
                            screen.activityBinding.imagePanel.root.setVisibility(View.GONE)
                            screen.activityBinding.shapePanel.root.setVisibility(View.GONE)
                            screen.backgroundBinding?.root?.let { v: View -> v.setVisibility(View.GONE) }
                            screen.stickerView = stickerView
                            val adapter = screen.bottomAdapter
                            // The tool list is rebuilt on every press. adapter.data is cleared,
                            // the shared ExecutorServiceProvider.toolList is replaced by the eight
                            // sticker tools and copied into the adapter, and the first tool is
                            // selected. adapter.data must not be null here, or list!! throws.
                            if (adapter != null) {
                                val list = adapter.data
                                list?.let { it2 -> it2.clear() }
                                ExecutorServiceProvider.toolList = ArrayList()
                                ExecutorServiceProvider.toolList.add(TextEditModel("Controls", screen.getString(R.string.controls), R.drawable.editor_controls, 1))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Color", screen.getString(R.string.Color), R.drawable.ic_color_new_, 3))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Gradient", screen.getString(R.string.img_gradient), R.drawable.ic_gradien, 15))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Opacity", screen.getString(R.string.tab_opacity), R.drawable.ic_opacity, 8))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Size", screen.getString(R.string.tab_size), R.drawable.ic_size, 4))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Rotate", screen.getString(R.string.tab_rotation), R.drawable.ic_rotation, 5))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Horizontal", screen.getString(R.string.img_mir_h), R.drawable.ic_flip_horizontal, 6))
                                ExecutorServiceProvider.toolList.add(TextEditModel("Vertical", screen.getString(R.string.img_mirror_v), R.drawable.ic_flip_vertical, 7))
                                list!!.addAll(ExecutorServiceProvider.toolList)
                                adapter.selectedIndex = 0
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // This border marks the sticker while it is touched; UP swaps it for
                        // sticker_border.
                        stickerView.setBackgroundResource(R.drawable.shape_border_new_lay)
                    }
                    1 -> {
                        // The undo entry is added only if the gesture ended as a one-finger drag.
                        // Once a second finger goes down and lifts, touchMode is 0 and no entry is
                        // recorded.
                        if (stickerView.touchMode == stickerView.firstPointerIndex) {
                            val upX = event.x
                            val upY = event.y
                            val newPos = ModelPositions(stickerView.lastX, stickerView.lastY)
                            if (!positions.element.contains(newPos)) {
                                positions.element.add(newPos)
                            }
                            // Both animators share undoState and the positions list. The end
                            // position passed is currentX and currentY, which equal the press
                            // position if there was no move.
                            val undoAction = UndoAction(
                                StickerPositionAnimator(
                                    undoState, view, positions, 0
                                ),
                                StickerPositionAnimator(
                                    undoState, positions, view, 1
                                ),
                                stickerView.currentX,
                                stickerView.currentY
                            )
                            LogoCreationScreen.undoRedoHistory.addAction(undoAction)
                        }
                        // flipped true makes any later MOVE do nothing until the next DOWN.
                        stickerView.flipped = true
                        stickerView.touchMode = 0
                        stickerView.matrixValues = null
                        // moveCallback, when set, must be a LogoCreationScreen. The screen's
                        // current stickerView, not necessarily this one, is written to the draft.
                        stickerView.moveCallback?.let {
                            val upX2 = event.x
                            val upY2 = event.y
                            val screen = it as LogoCreationScreen
                            screen.stickerView?.let { sv -> screen.updateDraftTemplate(sv) }
                        }
                        stickerView.setBackgroundResource(R.drawable.sticker_border)
                        return true
                    }
                    2 -> {
                        if (!stickerView.flipped) {
                            if (stickerView.touchMode == stickerView.firstPointerIndex) {
                                view.animate()
                                    .x(event.rawX + stickerView.startRotation)
                                    .y(event.rawY + stickerView.startSpacing)
                                    .setDuration(0L)
                                    .start()
                                // currentX and currentY track the latest drag position for the
                                // undo entry at UP.
                                stickerView.currentX = event.rawX + stickerView.startRotation
                                stickerView.currentY = event.rawY + stickerView.startSpacing
                                positions.element.add(ModelPositions(stickerView.currentX, stickerView.currentY))
                            }
                            // Pinch and rotate need pinch mode and exactly two pointers; pinch
                            // mode is set at pointer-down when the spacing exceeds 10. With three
                            // or more fingers nothing changes.
                            if (stickerView.touchMode == stickerView.secondPointerIndex && event.pointerCount == 2) {
                                val distance = StickerView.calculateSpacing(event)
                                if (distance > 10.0f) {
                                    // The scale is the current finger spacing over the last applied
                                    // spacing (first the one at pointer-down), times the current
                                    // scaleX, e.g. 220 / 200 * 1.0 = 1.1. Results outside 0.1..10
                                    // are dropped and the scale is left as it was.
                                    val newScale = (distance / stickerView.scale) * view.scaleX
                                    if (newScale.toDouble() in 0.1..10.0) {
                                        view.scaleX = newScale
                                        view.scaleY = newScale
                                        stickerView.scale = distance
                                        Log.d("mySticker", newScale.toString())
                                    }
                                }
                                // Rotation applies only after a second finger has recorded its
                                // start. The angle change since startAngle (the angle at the last
                                // move) is added to the current rotation, and startScale holds the
                                // current angle.
                                if (stickerView.matrixValues != null) {
                                    stickerView.startScale = StickerView.calculateAngle(event)
                                    val rotation = view.rotation
                                    view.rotation = (stickerView.startScale - stickerView.startAngle) + rotation
                                    stickerView.startAngle = stickerView.startScale
                                }
                            }
                        }
                    }
                    5 -> {
                        // The second finger's spacing becomes the divisor for the next pinch step.
                        // Pinch mode starts only if the spacing exceeds 10; otherwise touchMode is
                        // unchanged and the drag goes on. getX(1) is valid because this action
                        // implies at least two pointers.
                        stickerView.scale = StickerView.calculateSpacing(event)
                        if (stickerView.scale > 10.0f) {
                            stickerView.midPoint.set(
                                (event.getX(0) + event.getX(1)) / 2.0f,
                                (event.getY(0) + event.getY(1)) / 2.0f
                            )
                            stickerView.touchMode = stickerView.secondPointerIndex
                        }
                        // Allocating matrixValues turns on rotation in MOVE, and startAngle takes
                        // the angle between the two fingers as its base.
                        stickerView.matrixValues = FloatArray(4)
                        val values = stickerView.matrixValues!!
                        values[0] = event.getX(0)
                        values[1] = event.getX(1)
                        values[2] = event.getY(0)
                        values[3] = event.getY(1)
                        stickerView.startAngle = StickerView.calculateAngle(event)
                    }
                    4 -> {
                        // OUTSIDE ends the gesture like UP, but it records no undo entry and keeps
                        // the touch border.
                        stickerView.flipped = true
                        stickerView.touchMode = 0
                        stickerView.matrixValues = null
                    }
                    6 -> {
                        // After a finger lifts, touchMode 0 matches neither drag nor pinch, so
                        // MOVE does nothing until a new DOWN.
                        stickerView.touchMode = 0
                        stickerView.matrixValues = null
                    }

                }
                // Every action is consumed, including ones no branch handles.
                return true
            }
            else -> { // TextStickerView
                val textStickerView = target as TextStickerView
                // Same per-call list and undo state as the vector sticker branch.
                val textpositions = Ref.ObjectRef<MutableList<ModelPositions>>()
                textpositions.element = ArrayList()
                val undoState = Ref.IntRef()
                when (event.action and 255) {
                    0 -> {
                        // The press position, used as the undo entry's starting point.
                        textStickerView.oldXTextView = view.x
                        textStickerView.oldYTextView = view.y
                        // The drag's end starts at the press, as for the vector sticker.
                        textStickerView.startScale = view.x
                        textStickerView.startRotation = view.y
                        // Grab offset, used in MOVE as in the vector sticker branch.
                        textStickerView.lastTouchX = view.x - event.rawX
                        textStickerView.lastTouchY = view.y - event.rawY
                        textStickerView.anchorPoint.set(event.x, event.y)
                        // stateIdle is the one-finger drag mode here, and stateActive is the pinch
                        // mode.
                        textStickerView.touchMode = textStickerView.stateIdle
                        val downMessage = " down " + view.y
                        // The touch border goes on controlsLayer, and UP clears it to transparent.
                        textStickerView.controlsLayer.background = DrawableLoader.getDrawable(textStickerView.context, R.drawable.shape_border_new_lay)
                        // textItemClicked is invoked with true on every press, before any move.
                        textStickerView.textItemClicked.invoke(true, textStickerView)
                    }
                    1 -> {
                        textStickerView.controlsLayer.setBackgroundColor(Color.TRANSPARENT)
                        // As for the vector sticker, only a gesture still in drag mode at UP adds
                        // an undo entry.
                        if (textStickerView.touchMode == textStickerView.stateIdle) {
                            val upX = event.x
                            val upY = event.y
                            val newPos = ModelPositions(textStickerView.oldXTextView, textStickerView.oldYTextView)
                            if (!textpositions.element.contains(newPos)) {
                                textpositions.element.add(newPos)
                            }
                            // These animators use modes 2 and 3, where the vector sticker uses 0
                            // and 1. The end position is startScale and startRotation, which hold
                            // the last drag position.
                            val undoAction = UndoAction(
                                StickerPositionAnimator(undoState, view, textpositions, 2),
                                StickerPositionAnimator(undoState, textpositions, view, 3),
                                textStickerView.startScale,
                                textStickerView.startRotation,
                            )
                            LogoCreationScreen.undoRedoHistory.addAction(undoAction)
                        }
                        textStickerView.touchMode = 0
                    }
                    // MOVE is ignored while editing is true; this listener only ever sets editing
                    // to true, at ACTION_OUTSIDE.
                    2 -> if (!textStickerView.editing) {
                        if (textStickerView.touchMode == textStickerView.stateIdle) {
                            view.animate()
                                .x(event.rawX + textStickerView.lastTouchX)
                                .y(event.rawY + textStickerView.lastTouchY)
                                .setDuration(0L)
                                .start()
                            // startScale and startRotation hold the drag's latest x and y for the
                            // undo entry.
                            textStickerView.startScale = event.rawX + textStickerView.lastTouchX
                            textStickerView.startRotation = event.rawY + textStickerView.lastTouchY
                            textpositions.element.add(ModelPositions(textStickerView.startScale, textStickerView.oldXTextView))
                            Log.d("STORING POSITIONS", "positions: " + textpositions.element.size)
                        }
                        if (textStickerView.touchMode == textStickerView.stateActive && event.pointerCount == 2) {
                            val distance = TextStickerView.calculateSpacing(event)
                            if (distance > 10.0f) {
                                // Same scale rule as the vector sticker, with textScale as the
                                // last applied finger spacing.
                                val newScale = (distance / textStickerView.textScale) * view.scaleX
                                if (newScale.toDouble() in 0.1..10.0) {
                                    view.scaleX = newScale
                                    view.scaleY = newScale
                                    textStickerView.textScale = distance
                                    Log.d("mySticker", newScale.toString())
                                }
                            }
                            // startSpacing holds the angle at the previous step and scaleFactor
                            // the current one; their difference is added to the rotation. Example:
                            // 30 then 45 with rotation 10 gives 25, and startSpacing becomes 45.
                            if (textStickerView.matrixValues != null) {
                                textStickerView.scaleFactor = TextStickerView.calculateAngle(event)
                                val rotation = view.rotation
                                view.rotation = textStickerView.scaleFactor - textStickerView.startSpacing + rotation
                                textStickerView.startSpacing = textStickerView.scaleFactor
                            }
                        }
                    }
                    4 -> {
                        // Unlike the vector sticker, OUTSIDE sets editing, and this listener never
                        // clears it, so MOVE stays blocked for later gestures too.
                        textStickerView.editing = true
                        textStickerView.touchMode = 0
                        textStickerView.matrixValues = null
                    }
                    5 -> {
                        // Pinch setup works as in the vector branch: spacing over 10 enters
                        // stateActive, and matrixValues plus startSpacing turn on rotation.
                        textStickerView.textScale = TextStickerView.calculateSpacing(event)
                        if (textStickerView.textScale > 10.0f) {
                            textStickerView.anchorPoint.set(
                                (event.getX(0) + event.getX(1)) / 2.0f,
                                (event.getY(0) + event.getY(1)) / 2.0f
                            )
                            textStickerView.touchMode = textStickerView.stateActive
                        }
                        textStickerView.matrixValues = FloatArray(4)
                        val values = textStickerView.matrixValues!!
                        values[0] = event.getX(0)
                        values[1] = event.getX(1)
                        values[2] = event.getY(0)
                        values[3] = event.getY(1)
                        textStickerView.startSpacing = TextStickerView.calculateAngle(event)
                    }
                    6 -> {
                        // As in the vector branch, MOVE does nothing after a finger lifts until a
                        // new DOWN.
                        textStickerView.touchMode = 0
                        textStickerView.matrixValues = null
                    }
                }
                return true
            }
        }
        // Only modes 0 and 2 reach this line.
        return false
    }
}
