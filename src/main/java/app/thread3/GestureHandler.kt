/*
 * Turns each gesture event into zoom, pan and immersive-mode changes, keeping scale, offset and
 * the immersive state between calls. It is invoked with the gesture, the container frame and an
 * optional image frame, and keepInside adjusts pans against those frames. Afterwards onScale and
 * onPan fire only for values that changed, and interception is set so the parent stays blocked
 * while zoomed.
 */
package app.thread3

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GestureHandler(
    private val preventInteractionInterception: (Boolean) -> Unit,
    private val onPan: (Offset) -> Unit,
    private val onScale: (Float) -> Unit,
    private val onVerticalSwipe: (Float, Boolean) -> Boolean,
    private val onToggledImmersiveAction: (SheetState) -> Unit
) : (ViewerState?, RectF, RectF?) -> Unit {
    private var offset = Offset.Zero
    private var scale = 1f
    private var immersiveState: SheetState = NormalState

    override fun invoke(p1: ViewerState?, p2: RectF, p3: RectF?) {
        val previousScale = scale
        val previousOffset = offset
        val containerFrame = p2
        val imageFrame = p3

        var needsToPrevent = true
        when (val gesture = p1) {
            is DoubleTap -> {
                // A double tap zooms in only when unzoomed and immersive, and it never zooms out.
                if (scale==1f && immersiveState is ImmersiveStateActive) {
                    scale = 1.75f
                    if (imageFrame!=null) {
                        // Distance from the tapped point to the frame centre, scaled by half the extra zoom
                        val needsToMove = PointF(
                            ((scale - 1f) / 2f + 1f) * (imageFrame.centerX() - gesture.focusPoint.x),
                            ((scale - 1f) / 2f + 1f) * (imageFrame.centerY() - gesture.focusPoint.y)
                        )
                        // At scale 1.75 the factor is 1.375, so a tap 200 px left of the centre
                        // gives a 275 px pan before keepInside adjusts it.
                        keepInside(imageFrame, containerFrame, scale, needsToMove)
                        offset = Offset(needsToMove.x, needsToMove.y)
                    }
                }
            }
            is Drag -> {
                if (scale>1f) {
                    if (imageFrame!=null) {
                        val movedPoint = gesture.delta
                        // Shifting the drag delta by the current offset gives the new total pan.
                        movedPoint.offset(offset.x,offset.y)
                        keepInside(imageFrame, containerFrame, scale, movedPoint)
                        offset = Offset(movedPoint.x, movedPoint.y)
                    }
                    else {
                        offset += Offset(gesture.delta.x, gesture.delta.y)
                    }
                } else if (scale == 1f) {
                    offset += Offset(0f,gesture.delta.y)
                    var swipeHandled = false
                    // The 30 px dead zone stops small vertical jitters from claiming the gesture
                    // from the parent.
                    if (abs(offset.y)>30f) {
                        preventInteractionInterception(true)
                        swipeHandled = onVerticalSwipe(offset.y, gesture.isFinished)
                    }
                    // An unhandled swipe snaps back when it ends, while a handled one keeps its
                    // offset.
                    if (gesture.isFinished && !swipeHandled) offset = Offset.Zero
                }
                needsToPrevent = gesture.isFinished
            }
            is ZoomState -> {
                // The scale is clamped to 1..3, so 2 times 1.8 gives 3 and 1.2 times 0.5 gives 1.
                scale = min(3f,max(1f,scale*gesture.value))
                needsToPrevent = gesture.finished
                // Ending a pinch at 1.1 or below snaps fully back to unzoomed and leaves immersive
                // mode.
                if (scale<=1.1f && gesture.finished) {
                    scale = 1f
                    offset = Offset.Zero
                    immersiveState = NormalState
                    onToggledImmersiveAction(NormalState)
                } else {
                    if (imageFrame!=null) {
                        val movedPoint = PointF(offset.x, offset.y)
                        keepInside(imageFrame, containerFrame, scale, movedPoint)
                        offset = Offset(movedPoint.x, movedPoint.y)
                    }
                    // Every other zoom event, finished or not, reports immersive again even when
                    // it is already active.
                    immersiveState = ImmersiveStateActive
                    onToggledImmersiveAction(ImmersiveStateActive)
                }
            }
            is SingleTap -> {
                if (scale > 1f) {
                    scale = 1f
                    offset = Offset.Zero
                }
                immersiveState = when (immersiveState) {
                    is ImmersiveStateActive -> NormalState
                    is NormalState -> ImmersiveStateActive
                }
                onToggledImmersiveAction(immersiveState)
            }
            // A null gesture changes nothing but leaves needsToPrevent true, so at scale 1 it
            // releases the parent.
            null -> {}
            else -> needsToPrevent = false
        }

        if (previousScale!=scale) onScale(scale)
        if (previousOffset != offset) {
            onPan(offset)
        }
        // When unzoomed, interception is released only after a drag or pinch finishes; while
        // zoomed the parent is always blocked.
        if (scale==1f && needsToPrevent) {
            preventInteractionInterception(false)
        } else if (scale!=1f) {
            preventInteractionInterception(true)
        }
    }
}
