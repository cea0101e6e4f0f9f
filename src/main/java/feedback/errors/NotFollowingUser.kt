/*
 * Follow feedback when the user is not followed, optional message included.
 */
package feedback.errors

data class NotFollowingUser(val message: String?) : FollowFeedback
