/*
 * Holds the thread data for a deal; isLocked and commentSortBy override ThreadNavData members, and
 * affiliatedProductUrl and repliesCount may be null.
 */
package app.common.navigation

import android.net.Uri

import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType

data class DealThreadData(
    val threadId: Long,
    val threadType: ThreadType,
    val affiliatedProductUrl: Uri?,
    val isExpired: Boolean,
    val isLocal: Boolean,
    val repliesCount: Int?,
    override val isLocked: Boolean,
    override val commentSortBy: CommentSortBy
) : ThreadNavData()
