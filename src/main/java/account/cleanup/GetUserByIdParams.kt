/*
 * Arguments for fetching one user by id; stats default on.
 */
package account.cleanup

data class GetUserByIdParams(
    val userId: Long,
    val includeStats: Boolean = true,
    val askForHistoryItem: Boolean?
)
