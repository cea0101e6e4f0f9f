package feedback

/**
 * There is no feedback of the user to change (not found).
 */
object MissingFeedback
