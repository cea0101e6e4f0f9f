package feedback.errors

/** A specific reason a vote on a thread was refused. */
sealed interface VoteError
