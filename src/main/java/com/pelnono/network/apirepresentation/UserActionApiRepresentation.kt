/*
 * Describes a user action as received from the API and turns it into the app's UserAction. isValid
 * checks the action type id and the destination. toData throws when the type id has no category,
 * and it reports actions that lack a destination without failing.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelnono.logging.exception.LogException
import reporting.ErrorReporter.reportException
import formatting.NumberFormatter
import app.model.UserActionType
import app.paging2.Left
import app.paging2.Marker
import app.threads.list.User
import app.threads.list.UserAction
import app.usecase.UserFlagsProvider
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
internal data class UserActionApiRepresentation(
    @Json(name = "user_action_id") val id: Long,
    @Json(name = "text") val text: String,
    @Json(name = "image") val image: UserActionImageApiRepresentation?,
    @Json(name = "updated") val updatedDate: Long,
    @Json(name = "type") val actionType: UserActionTypeApiRepresentation,
    @Json(name = "thread") val thread: ThreadApiRepresentation,
    @Json(name = "destination") val destination: DestinationApiRepresentation?
) {
  companion object {
    val TAG = "UserActionApiRepresentation"
  }
}


/**
 * Maps the elements in iteration order; if one element can't be mapped, the whole call throws, so
 * no partial list is returned.
 */
internal fun Iterable<UserActionApiRepresentation>.toData(numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider, timeProvider: Marker, user: User): List<UserAction> =
    map { it.toData(numberFormatter, userFlagsProvider, timeProvider, user) }

/**
 * True for an empty list; otherwise every element must pass its own check.
 */
internal fun Iterable<UserActionApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/**
 * Throws IllegalArgumentException when actionType.id matches no UserActionType category.
 * [user] is the list's user, the one who acted.
 */
internal fun UserActionApiRepresentation.toData(numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider, timeProvider: Marker, user: User): UserAction {
    // Actions without a destination are still mapped, but reported
    if (destination == null) {
        reportException(LogException.UserActionWithoutDestination(
            actionId = id,
            actionTypeId = actionType.id,
            actionThreadId = thread.id,
            actionText = text
        ))
    }
    // updatedDate is taken as seconds and multiplied by 1000, so 42 becomes 42000 milliseconds.
    // The thread is mapped with the same formatter, flags and marker that were passed in here.
    return UserAction(
        id = id,
        imageUri = image?.uri,
        text = text,
        updated = TimeUnit.SECONDS.toMillis(1) * updatedDate,
        type = UserActionType.findCategoryById(actionType.id) ?: throw IllegalArgumentException("Could not find ActionType with id ${actionType.id}"),
        forceGenericDisplay = actionType.forceGenericDisplay,
        threadId = thread.toData(timeProvider, numberFormatter, userFlagsProvider),
        destination = destination?.toData(timeProvider),
        threadTrackingPixelUrl = thread.trackingPixelUrl,
        user = user
    )
}

/**
 * Requires the type id to match the id of some entry in UserActionType.all, and requires a
 * destination, if present, to pass its own isValid; a missing destination counts as valid.
 */
internal fun UserActionApiRepresentation.isValid() =
    UserActionType.all.any { actionType.id == it.id } && destination?.isValid() ?: true
