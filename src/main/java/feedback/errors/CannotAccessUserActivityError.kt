package feedback.errors

/**
 * Indicates an error occurred while trying to access user activity.
 */
data class CannotAccessUserActivityError(val message: String)
