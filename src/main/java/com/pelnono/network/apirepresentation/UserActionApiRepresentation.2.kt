package com.pelnono.network.apirepresentation

import com.pelnono.logging.exception.LogException
import com.pelnono.logging.exception.reportException
import formatting.NumberFormatter
import app.model.UserActionType
import app.paging2.Left
import app.paging2.Marker
import app.threads.list.UserAction
import app.usecase.DelayProvider
import java.util.concurrent.TimeUnit

/**
 * Maps each action in iteration order; any element whose action type id is unknown throws, so call
 * isValid first to avoid failing the whole list.
 */
fun Iterable<UserActionApiRepresentation>.toData(numberFormatter: NumberFormatter, userFlagsProvider: DelayProvider, timeProvider: Marker): List<UserAction> =
    map { it.toData(numberFormatter, userFlagsProvider, timeProvider) }

fun Iterable<UserActionApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/**
 * Throws IllegalArgumentException when actionType.id matches no UserActionType category.
 */
fun UserActionApiRepresentation.toData(numberFormatter: NumberFormatter, userFlagsProvider: DelayProvider, timeProvider: Marker): UserAction {
    // Actions without a destination are still mapped, but reported
    if (destination == null) {
        // Reporting does not stop mapping; the action keeps a null destination.
        reportException(LogException.UserActionWithoutDestination(
            actionId = id,
            actionTypeId = actionType.id,
            actionThreadId = thread.id,
            actionText = text
        ))
    }
    // updatedDate is in seconds and becomes milliseconds, e.g. 1700 seconds gives 1700000.
    return UserAction(
        id = id,
        state = Left(Unit),
        imageUrl = image?.uri,
        text = text,
        date = TimeUnit.SECONDS.toMillis(1) * updatedDate,
        actionType = UserActionType.findCategoryById(actionType.id) ?: throw IllegalArgumentException("Could not find ActionType with id ${actionType.id}"),
        forceGenericDisplay = actionType.forceGenericDisplay,
        thread = thread.toData(timeProvider, numberFormatter, userFlagsProvider),
        destination = destination?.toData(timeProvider),
        trackingPixelURL = thread.trackingPixelUrl
    )
}

/**
 * A null destination counts as valid; only a present one is checked.
 */
fun UserActionApiRepresentation.isValid() =
    UserActionType.all.any { actionType.id == it.id } && destination?.isValid() ?: true
