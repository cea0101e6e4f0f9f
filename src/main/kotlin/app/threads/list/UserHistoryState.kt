package app.threads.list

import user.UserDetails

/**
 * The signed-in user's own profile as fetched from the API, with the history item the answer
 * carries when one was asked for.
 */
data class UserHistoryState(
    val user: UserDetails,
    val historyItem: HistoryItem?,
)
