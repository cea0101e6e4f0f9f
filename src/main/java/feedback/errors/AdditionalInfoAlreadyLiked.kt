/*
 * Like feedback for an item already liked, with an optional message.
 */
package feedback.errors

data class AdditionalInfoAlreadyLiked(val message: String?) : LikeFeedback
