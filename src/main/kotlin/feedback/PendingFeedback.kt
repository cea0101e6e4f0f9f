package feedback

/**
 * Feedback of the user on this is still waiting for review (code 20006).
 */
object PendingFeedback
