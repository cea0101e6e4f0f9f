/*
 * Follow feedback when the user is already followed, optional message included.
 */
package feedback.errors

data class AlreadyFollowingUser(val message: String?) : FollowFeedback
