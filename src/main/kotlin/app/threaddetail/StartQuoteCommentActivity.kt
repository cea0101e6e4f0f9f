package app.threaddetail

import com.pelnono.presentation.thread.ThreadType
import com.pelnono.richcontent.RichContentKey

/**
 * A comment quoted from its menu: the comment editor's quote action (PostCommentActivity, action 2) on the comment's
 * stored content, under its author's name, as a new comment on the thread.
 */
data class StartQuoteCommentActivity(
    val contentKey: RichContentKey,
    val username: String,
    val threadId: Long,
    val threadType: ThreadType
) : ThreadDetailAction()
