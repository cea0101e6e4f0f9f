/*
 * Links one comment and thread to a list hash, with a Long postedDate.
 */
package app.entity

data class PostedCommentListEntity(
    val listIdHash: String,
    val commentId: Long,
    val postedDate: Long,
    val threadId: Long
)
