/*
 * Vote error for a thread already voted on, with optional message.
 */
package feedback.errors

data class ThreadAlreadyVotedOnError(val message: String?) : VoteError
