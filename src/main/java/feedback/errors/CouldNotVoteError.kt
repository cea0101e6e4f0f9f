/*
 * Vote error reporting that a vote failed, with an optional message.
 */
package feedback.errors

data class CouldNotVoteError(val message: String?) : VoteError
