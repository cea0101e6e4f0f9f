/*
 * Thread detail action with content key, thread data and optional parent id; finishCurrentActivity
 * is always false.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType
import com.pelnono.richcontent.RichContentKey

data class StartEditCommentActivity(
    val contentKey: RichContentKey,
    val threadId: Long,
    val threadType: ThreadType,
    val parentCommentId: Long?
) : ThreadDetailAction() {
    val finishCurrentActivity: Boolean = false
}
