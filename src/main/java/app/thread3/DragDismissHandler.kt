package app.thread3

import kotlin.math.abs
import kotlin.math.max

/**
 * Fades the content while it is dragged and dismisses it when a far enough drag is flagged.
 */
class DragDismissHandler(
    private val dismissThreshold: Float,
    private val onAlphaChanged: (Float) -> Unit,
    private val onDismissConfirmed: () -> Unit,
) : Function2<Any?, Any?, Boolean> {
    override fun invoke(yOffsetValue: Any?, isDraggingValue: Any?): Boolean {
        // The offset's sign is ignored, so upward and downward drags are treated the same.
        val yOffset = (yOffsetValue as Number).toFloat()
        val isDragging = isDraggingValue as Boolean
        // The fade zone is a third of the threshold. For example, a threshold of 300 gives a fade
        // zone of 100.
        val fadeZone = dismissThreshold / 3f
        val absOffset = abs(yOffset)

        val wentBeyondThreshold =
            if (absOffset > fadeZone) {
                // Fade out once the drag passes a third of the threshold, down to 0.25
                val alpha = max(fadeZone / absOffset, 0.25f)
                onAlphaChanged(1.0f * alpha)
                true
            } else {
                onAlphaChanged(1.0f)
                false
            }

        // Dismiss only when the flag is set and the drag went past the fade zone
        return if (isDragging && wentBeyondThreshold) {
            onDismissConfirmed()
            true
        } else {
            // When the flag is set but the drag stayed inside the fade zone, full opacity is
            // restored.
            if (isDragging) {
                onAlphaChanged(1.0f)
            }
            false
        }
    }
}
