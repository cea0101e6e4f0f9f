/*
 * Converts API activity records into UserActivity models and checks them for completeness. toData
 * copies the scalar fields, turns seconds into milliseconds, and maps the display type string to
 * an enum with an UNKNOWN fallback. It passes the same three collaborators on to the nested toData
 * conversions. A missing destination is logged but does not stop mapping.
 */
package com.pelnono.network.apirepresentation

import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException
import formatting.NumberFormatter
import app.paging2.Marker
import app.useractivity.model.UserActivity
import app.model.UserActivityDisplayType
import app.usecase.UserFlagsProvider

fun UserActivityApiRepresentation.toData(
    timeProvider: Marker,
    numberFormatter: NumberFormatter,
    userFlagsProvider: UserFlagsProvider,
): UserActivity {
    val destination = this.destination

    // Activities without a destination are still mapped, but reported.
    if (destination == null) {
        ExceptionLogger.logException(
            LogException.UserActivityWithoutDestination(
                activityId = id,
                activityTypeId = typeId,
                displayType = displayType,
                line1 = displayInformation.line1,
                line2 = displayInformation.line2,
                line3 = displayInformation.line3,
                threadId = displayInformation.thread?.id,
                threadTypeId = displayInformation.thread?.type?.id,
                badgeId = displayInformation.badge?.id
            )
        )
    }

    // created = 1_700 seconds gives createdAt = 1_700_000 milliseconds; a displayType that
    // fromValue does not match becomes UNKNOWN instead of failing.
    return UserActivity(
        activityId = this.id,
        typeId = this.typeId,
        isRead = this.read,
        createdAt = this.createdDateInSeconds * 1_000,
        icon = this.iconUrl,
        displayType = UserActivityDisplayType.fromValue(this.displayType) ?: UserActivityDisplayType.UNKNOWN,
        destination = destination?.let { it.toData(timeProvider) },
        displayInformation = this.displayInformation.toData(
            timeProvider,
            numberFormatter,
            userFlagsProvider
        ),
    )
}

fun List<UserActivityApiRepresentation>.toData(
    timeProvider: Marker,
    numberFormatter: NumberFormatter,
    userFlagsProvider: UserFlagsProvider,
): List<UserActivity> {
    // Order is kept and an empty list maps to an empty list; each element without a destination is
    // logged separately.
    return this.map {
        it.toData(
            timeProvider,
            numberFormatter,
            userFlagsProvider
        )
    }
}

fun UserActivityApiRepresentation.isValid(): Boolean {
    // Only the listed display types need extra data: the badge type needs a badge, and the four
    // thread types need a thread that passes its own isValid. Any other string passes.
    val isDisplayInformationValid = when (this.displayType) {
        "one_line_and_a_badge" -> {
            this.displayInformation.badge != null
        }
        "one_line_and_a_thread",
        "2_lines_and_a_thread_variant_1",
        "2_lines_and_a_thread_variant_2",
        "3_lines_and_a_thread" -> {
            this.displayInformation.thread != null && this.displayInformation.thread.isValid()
        }
        else -> {
            true
        }
    }
    // An absent destination counts as valid.
    val isDestinationValid = this.destination?.isValid() ?: true
    return isDisplayInformationValid && isDestinationValid
}

/**
 * True for an empty collection; all stops at the first invalid element.
 */
fun Iterable<UserActivityApiRepresentation>.isValid(): Boolean = all { it.isValid() }
