/*
 * Arguments for a username lookup; stats are off unless requested.
 */
package account.cleanup

data class GetUserByUsernameParams(
    val username: String,
    val includeStats: Boolean = false
)
