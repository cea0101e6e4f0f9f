/*
 * Profile-data arguments: user id, stats on by default, nullable history flag.
 */
package account.cleanup

data class GetUserProfileDataParams(
    val userId: Long,
    val includeStats: Boolean = true,
    val askForHistoryItem: Boolean?
)
