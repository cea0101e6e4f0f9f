/*
 * Thread event carrying a newly chosen comment sort order.
 */
package app.adapter.delegates

import com.pelnono.presentation.comment.CommentSortBy

data class CommentSortByUpdate(
        val commentSortBy: CommentSortBy
) : ThreadEvent()
