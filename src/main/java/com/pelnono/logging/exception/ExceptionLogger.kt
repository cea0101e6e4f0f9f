/*
 * Reports a LogException to the crash reporter after attaching the fields of its subtype as keys,
 * so each report carries the values that describe the failing case. logException fetches the
 * shared reporter instance, runs the first branch whose subtype matches, sets string and long keys
 * or context attributes from that exception, then records the exception itself. Nullable fields
 * are set only when present, and a subtype with no branch here is recorded with no extra keys.
 */
package com.pelnono.logging.exception

import crashreporting.CrashReporter

object ExceptionLogger {
    fun logException(exception: LogException) {
        // The keys set below and the final record call all go through this one instance.
        val crashReporter = CrashReporter.getInstance()

        // The when has no subject, so branches are tried top to bottom and only the first matching
        // is-check runs; with no else, an unlisted subtype skips straight to the record call.
        when {
            exception is LogException.UserNotFound -> crashReporter.setLong(exception.userId, "User id")
            exception is LogException.UserByUsernameNotFound -> crashReporter.setString("Username", exception.username)
            // The run attempt count goes into the reporter context as a string attribute rather
            // than through setLong.
            exception is LogException.WorkManagerError -> {
                crashReporter.context.addAttribute("Run attempt count", exception.runAttemptCount.toString())
            }
            exception is LogException.InvalidPostVisitThreadWorkerParam -> {
                // Event date and thread id are always set for this subtype; the three optional
                // fields below add a key only when non-null.
                crashReporter.setLong(exception.eventDate, "Event date in milliseconds")
                crashReporter.setLong(exception.threadId, "Thread id")
                exception.threadTypeId?.let { threadTypeId ->
                    crashReporter.setLong(threadTypeId, "Thread type id")
                }
                exception.ocularContext?.let { ocularContext ->
                    crashReporter.setString("Ocular context", ocularContext)
                }
                exception.welrezoRecommendationId?.let { welrezoRecommendationId ->
                    crashReporter.setString("Welrezo recommendation id", welrezoRecommendationId)
                }
            }
            // Either value may be null, so a profile can be reported with one, both or neither
            // key.
            exception is LogException.InvalidUserProfile -> {
                exception.userId?.let { userId ->
                    crashReporter.setLong(userId, "User id")
                }
                exception.username?.let { username ->
                    crashReporter.setString("Username", username)
                }
            }
            // The uri key is always set; the append data and the key and value pair are each set
            // only when present.
            exception is LogException.InvalidUri -> {
                crashReporter.setString("Uri", exception.uri)
                exception.dataToAppend?.let { dataToAppend ->
                    crashReporter.setString("Data to append", dataToAppend)
                }
                exception.key?.let { key ->
                    crashReporter.setString("key", key)
                }
                exception.value?.let { value ->
                    crashReporter.setString("value", value)
                }
            }
            exception is LogException.InvalidHeaderBannerTag -> {
                crashReporter.setString("Header banner id", exception.headerBannerId)
                crashReporter.setString("Header banner tag id", exception.headerBannerTagId)
                // All tag and criteria fields are packed into one string key, each inserted
                // through a template, so a null shows as the text null. trimIndent drops the blank
                // first and last lines and removes the 20-space indent common to the content
                // lines, leaving the criteria entries indented four spaces.
                crashReporter.setString(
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
            // The ids and display type are always set; the three text lines and the thread, thread
            // type and badge ids are added only when non-null.
            exception is LogException.UserActivityWithoutDestination -> {
                crashReporter.setLong(exception.activityId, "User activity id")
                crashReporter.setLong(exception.activityTypeId, "User activity type id")
                crashReporter.setString("User activity display type", exception.displayType)
                exception.line1?.let { line1 ->
                    crashReporter.setString("Line 1", line1)
                }
                exception.line2?.let { line2 ->
                    crashReporter.setString("Line 2", line2)
                }
                exception.line3?.let { line3 ->
                    crashReporter.setString("Line 3", line3)
                }
                exception.threadId?.let { threadId ->
                    crashReporter.setLong(threadId, "Thread id")
                }
                exception.threadTypeId?.let { threadTypeId ->
                    crashReporter.setLong(threadTypeId, "Thread type id")
                }
                exception.badgeId?.let { badgeId ->
                    crashReporter.setLong(badgeId, "Badge id")
                }
            }
            exception is LogException.LinkNotOpening -> {
                crashReporter.setString("Uri", exception.uri)
                // -1 marks a null list, so it can be told apart from an empty list, which gives 0.
                crashReporter.context.addAttribute(
                    "ResolveInfo List size",
                    (exception.appsOpeningLink?.size ?: -1).toString()
                )
                // Keys carry the list index, so the first entry's package goes under ResolveInfo
                // Package Name 0 and entries do not overwrite each other; each null activityInfo
                // field is skipped per entry.
                exception.appsOpeningLink?.forEachIndexed { index, resolveInfo ->
                    resolveInfo.activityInfo.packageName?.let { packageName ->
                        crashReporter.setString("ResolveInfo Package Name $index", packageName)
                    }
                    resolveInfo.activityInfo.targetActivity?.let { targetActivity ->
                        crashReporter.setString("ResolveInfo Target Activity Name $index", targetActivity)
                    }
                    resolveInfo.activityInfo.permission?.let { permission ->
                        crashReporter.setString("ResolveInfo permission to launch $index", permission)
                    }
                }
            }
            // no extra keys are reported for this one
            exception is LogException.ParcelableError -> Unit
            exception is LogException.ActivityNotOpening -> {
                crashReporter.setString("Uri", exception.uri)
                crashReporter.setString("Intent", exception.intent.toString())
            }
            exception is LogException.UserActionWithoutDestination -> {
                crashReporter.setLong(exception.actionId, "User Action id")
                crashReporter.setLong(exception.actionTypeId, "User action type id")
                crashReporter.setString("text", exception.actionText)
                crashReporter.setLong(exception.actionThreadId, "Thread id")
            }
        }

        // Runs after the when for every subtype, so all keys for this exception are set before it
        // is recorded.
        crashReporter.recordException(exception)
    }
}
