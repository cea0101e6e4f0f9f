package app.threads.list

import app.common.user.RegularThread
import app.model.UserActionType

/**
 * A user action (a thread the user acted on), as the action list sync saves it: [threadId] is the thread itself
 * (its id keys the row), [updated] in milliseconds; a null destination is not saved. [user] is the user who acted:
 * the list's user, under whose id the sync saves each action (SaveThreadsCoroutine) and whose row it is read with
 * (UserActionDao).
 */
data class UserAction(
    val id: Long,
    val threadId: RegularThread,
    val type: UserActionType,
    val destination: InformationButtonDestination?,
    val forceGenericDisplay: Boolean,
    val imageUri: String?,
    val text: String,
    val updated: Long,
    val threadTrackingPixelUrl: String?,
    val user: User,
)
