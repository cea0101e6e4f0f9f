/*
 * Pairs one comment with a list of reply comments of the same type.
 */
package app.comment2

data class CommentAndReplyList(
    val comment: Regular,
    val replies: List<Regular>
)
