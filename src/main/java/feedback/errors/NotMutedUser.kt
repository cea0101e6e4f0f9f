/*
 * Mute feedback when the user is not muted, optional message included.
 */
package feedback.errors

data class NotMutedUser(val message: String?) : MuteFeedback
