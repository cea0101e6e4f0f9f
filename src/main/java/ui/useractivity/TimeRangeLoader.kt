/*
 * Wraps the start and end into an ActivityRange for the range use case; its result is ignored.
 */
package ui.useractivity

import activity.ActivityRange

internal suspend fun UserActivityListViewModel.updateActivityRange(rangeStart: Long, rangeEnd: Long) {
    activityRangeUseCase(ActivityRange(rangeStart, rangeEnd))
}
