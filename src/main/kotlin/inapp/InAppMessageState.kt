package inapp

import java.util.Date

/**
 * One inbox message's visibility in an inbox session (IterableVisibilityTracker): [startDate] is set when it comes
 * into view, [showingStayedVisibleTrack] ends that visible period, counting one display and adding its seconds.
 */
class InAppMessageState(val messageId: String, val isAutoPopup: Boolean) {
    var startDate: Date? = null
    var displayCount = 0
    var totalDuration = 0f

    fun showingStayedVisibleTrack() {
        val start = startDate ?: return
        displayCount++
        totalDuration += (Date().time - start.time) / 1000f
        startDate = null
    }
}
