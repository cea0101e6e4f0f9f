/*
 * Mute feedback when the user is already muted, optional message included.
 */
package feedback.errors

data class AlreadyMutedUser(val message: String?) : MuteFeedback
