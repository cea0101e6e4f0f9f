package feedback

/**
 * The user already gave this feedback (code 20004).
 */
object DuplicateFeedback
