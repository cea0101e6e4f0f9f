package com.pelnono.logging.exception

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Attaches the fields of each LogException case to the crash report as custom keys, then records
 * the exception itself, so the keys travel with that report.
 */
object ExceptionLogger {
    fun logException(exception: LogException) {
        // The reporter is fetched for each call rather than held by this object.
        val crashReporter = FirebaseCrashlytics.getInstance()

        // Cases that are not listed here add no keys, and the exception is still recorded.
        when {
            // setLong takes the value first and the key second, while setString takes the key
            // first; keep that order when adding cases.
            exception is LogException.UserNotFound -> crashReporter.setCustomKey("User id", exception.userId)
            exception is LogException.UserByUsernameNotFound -> crashReporter.setCustomKey("Username", exception.username)
            exception is LogException.WorkManagerError -> {
                // This goes through the context attributes, not a key setter, so the count is
                // reported as a string.
                crashReporter.setCustomKey("Run attempt count", exception.runAttemptCount.toString())
            }
            exception is LogException.InvalidPostVisitThreadWorkerParam -> {
                crashReporter.setCustomKey("Event date in milliseconds", exception.eventDate)
                crashReporter.setCustomKey("Thread id", exception.threadId)
                // Nullable fields are only reported when present, so a missing value leaves no key
                // rather than a key holding null.
                exception.threadTypeId?.let { threadTypeId ->
                    crashReporter.setCustomKey("Thread type id", threadTypeId)
                }
                exception.ocularContext?.let { ocularContext ->
                    crashReporter.setCustomKey("Ocular context", ocularContext)
                }
                exception.welrezoRecommendationId?.let { welrezoRecommendationId ->
                    crashReporter.setCustomKey("Welrezo recommendation id", welrezoRecommendationId)
                }
            }
            exception is LogException.InvalidUserProfile -> {
                exception.userId?.let { userId ->
                    crashReporter.setCustomKey("User id", userId)
                }
                exception.username?.let { username ->
                    crashReporter.setCustomKey("Username", username)
                }
            }
            exception is LogException.InvalidUri -> {
                crashReporter.setCustomKey("Uri", exception.uri)
                exception.dataToAppend?.let { dataToAppend ->
                    crashReporter.setCustomKey("Data to append", dataToAppend)
                }
                exception.key?.let { key ->
                    crashReporter.setCustomKey("key", key)
                }
                exception.value?.let { value ->
                    crashReporter.setCustomKey("value", value)
                }
            }
            exception is LogException.InvalidHeaderBannerTag -> {
                crashReporter.setCustomKey("Header banner id", exception.headerBannerId)
                crashReporter.setCustomKey("Header banner tag id", exception.headerBannerTagId)
                // All tag criteria are packed into one multi-line string under a single key; null
                // criteria print as "null".
                crashReporter.setCustomKey(
                    "Data to append",
                    """
                    display id: ${exception.tagDisplayId},
                    ocular on click event hash: ${exception.tagOcularOnClickEventHash},
                    destination hash: ${exception.tagDestinationHash},
                    criteria:
                        query = ${exception.query},
                        tab = ${exception.tab},
                        groupId = ${exception.groupId},
                        merchantId = ${exception.merchantId},
                        eventId = ${exception.eventId},
                        userId = ${exception.userId},
                        onlyDiscussions = ${exception.onlyDiscussions},
                        onlyFeedback = ${exception.onlyFeedback},
                        onlyVouchers = ${exception.onlyVouchers},
                        onlyNonExpired = ${exception.onlyNonExpired}
                        onlyOnline = ${exception.onlyOnline},
                        minPrice = ${exception.minPrice},
                        maxPrice = ${exception.maxPrice},
                        whereabouts = ${exception.whereabouts},
                        unknownFields = ${exception.unknownFields},
                """.trimIndent()
                )
            }
            exception is LogException.UserActivityWithoutDestination -> {
                crashReporter.setCustomKey("User activity id", exception.activityId)
                crashReporter.setCustomKey("User activity type id", exception.activityTypeId)
                crashReporter.setCustomKey("User activity display type", exception.displayType)
                exception.line1?.let { line1 ->
                    crashReporter.setCustomKey("Line 1", line1)
                }
                exception.line2?.let { line2 ->
                    crashReporter.setCustomKey("Line 2", line2)
                }
                exception.line3?.let { line3 ->
                    crashReporter.setCustomKey("Line 3", line3)
                }
                exception.threadId?.let { threadId ->
                    crashReporter.setCustomKey("Thread id", threadId)
                }
                exception.threadTypeId?.let { threadTypeId ->
                    crashReporter.setCustomKey("Thread type id", threadTypeId)
                }
                exception.badgeId?.let { badgeId ->
                    crashReporter.setCustomKey("Badge id", badgeId)
                }
            }
            exception is LogException.LinkNotOpening -> {
                crashReporter.setCustomKey("Uri", exception.uri)
                // -1 marks a null list, as distinct from 0 for an empty list.
                crashReporter.setCustomKey(
                    "ResolveInfo List size",
                    (exception.appsOpeningLink?.size ?: -1).toString()
                )
                // The index suffix keeps each entry's keys distinct; without it, later entries
                // would overwrite earlier ones.
                exception.appsOpeningLink?.forEachIndexed { index, resolveInfo ->
                    resolveInfo.activityInfo.packageName?.let { packageName ->
                        crashReporter.setCustomKey("ResolveInfo Package Name $index", packageName)
                    }
                    resolveInfo.activityInfo.targetActivity?.let { targetActivity ->
                        crashReporter.setCustomKey("ResolveInfo Target Activity Name $index", targetActivity)
                    }
                    resolveInfo.activityInfo.permission?.let { permission ->
                        crashReporter.setCustomKey("ResolveInfo permission to launch $index", permission)
                    }
                }
            }
            // no extra keys are reported for this one
            exception is LogException.ParcelableError -> Unit
            exception is LogException.ActivityNotOpening -> {
                crashReporter.setCustomKey("Uri", exception.uri)
                crashReporter.setCustomKey("Intent", exception.intent.toString())
            }
            exception is LogException.UserActionWithoutDestination -> {
                crashReporter.setCustomKey("User Action id", exception.actionId)
                crashReporter.setCustomKey("User action type id", exception.actionTypeId)
                crashReporter.setCustomKey("text", exception.actionText)
                crashReporter.setCustomKey("Thread id", exception.actionThreadId)
            }
        }

        // This runs after the when block, so every key set above is in place before the exception
        // is recorded.
        crashReporter.recordException(exception)
    }
}
