package com.pelnono.logging.exception

import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * A problem worth a crash report although the app goes on: each case holds the values that
 * [ExceptionLogger] attaches to the report.
 */
sealed class LogException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    class UserNotFound(val userId: Long) : LogException("User $userId not found")

    class UserByUsernameNotFound(val username: String) : LogException("User $username not found")

    class WorkManagerError(val runAttemptCount: Int, cause: Throwable? = null) :
        LogException("Worker failed after $runAttemptCount attempts", cause)

    class InvalidPostVisitThreadWorkerParam(
        val eventDate: Long,
        val threadId: Long,
        val threadTypeId: Long?,
        val ocularContext: String?,
        val welrezoRecommendationId: String?,
    ) : LogException("Invalid PostVisitThreadWorker input")

    class InvalidUserProfile(val userId: Long?, val username: String?) :
        LogException("User profile without id or name")

    class InvalidUri(
        val uri: String,
        val dataToAppend: String? = null,
        val key: String? = null,
        val value: String? = null,
    ) : LogException("Invalid uri: $uri")

    class InvalidHeaderBannerTag(
        val headerBannerId: String,
        val headerBannerTagId: String,
        val tagDisplayId: Long?,
        val tagOcularOnClickEventHash: String?,
        val tagDestinationHash: String?,
        val query: String?,
        val tab: String?,
        val groupId: Long?,
        val merchantId: Long?,
        val eventId: Long?,
        val userId: Long?,
        val onlyDiscussions: Boolean?,
        val onlyFeedback: Boolean?,
        val onlyVouchers: Boolean?,
        val onlyNonExpired: Boolean?,
        val onlyOnline: Boolean?,
        val minPrice: Double?,
        val maxPrice: Double?,
        val whereabouts: String?,
        val unknownFields: String?,
    ) : LogException("Invalid header banner tag $headerBannerTagId of banner $headerBannerId")

    class UserActivityWithoutDestination(
        val activityId: Long,
        val activityTypeId: Long,
        val displayType: String,
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val threadId: Long?,
        val threadTypeId: Long?,
        val badgeId: Long?,
    ) : LogException("User activity $activityId has no destination")

    class LinkNotOpening(val uri: String, val appsOpeningLink: List<ResolveInfo>?) :
        LogException("No app opened $uri")

    class ParcelableError(cause: Throwable) : LogException("Could not read a parcelable", cause)

    class ActivityNotOpening(val uri: String, val intent: Intent, cause: Throwable? = null) :
        LogException("No activity opened $uri", cause)

    class UserActionWithoutDestination(
        val actionId: Long,
        val actionTypeId: Long,
        val actionThreadId: Long,
        val actionText: String,
    ) : LogException("User action $actionId has no destination")
}
