/*
 * Links one comment and thread to a list hash, with a String sortValue.
 */
package app.entity

data class PinnedCommentListEntity(
    val listIdHash: String,
    val commentId: Long,
    val sortValue: String,
    val threadId: Long
)
