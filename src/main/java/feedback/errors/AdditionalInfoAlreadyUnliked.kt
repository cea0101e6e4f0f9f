/*
 * Like feedback for an item already unliked, with an optional message.
 */
package feedback.errors

data class AdditionalInfoAlreadyUnliked(val message: String?) : LikeFeedback
