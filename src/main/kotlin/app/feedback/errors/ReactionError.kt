package app.feedback.errors

/**
 * The errors a comment reaction call can end with besides the global ones (the right side of the
 * call's error): the user reached the reaction limit, or reacts too often.
 */
sealed class ReactionError

/** The user has used up the reactions allowed. */
object LimitExceededError : ReactionError()

/** Too many reactions in a short time. */
object RateLimitedError : ReactionError()
