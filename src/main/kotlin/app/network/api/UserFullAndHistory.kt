package app.network.api

import app.threads.list.HistoryItem
import app.threads.list.User

/**
 * A user's public profile as GET user/{user_id} answers it: the user, the tracking pixel of the
 * profile view and the history item, when the answer carries them.
 */
data class UserFullAndHistory(
    val userFull: User,
    val trackingPixelUrl: String?,
    val establishmentHistory: HistoryItem?,
)
