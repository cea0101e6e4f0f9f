/*
 * Arguments for observing one user; every field must be passed explicitly.
 */
package account.cleanup

data class GetUserParams(
    val userId: Long,
    val includeStats: Boolean,
    val askForHistoryItem: Boolean?
)
