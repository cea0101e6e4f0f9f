/*
 * Identifies the thread behind a comment header, its type, and whether it can be subscribed to and
 * is subscribed.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

data class CommentHeaderSectionDataHolder(
    val threadId: Long,
    val threadType: ThreadType,
    val isSubscribable: Boolean,
    val isSubscribed: Boolean
) {
    override fun toString(): String =
        "DataHolder(threadId=$threadId, threadType=$threadType, isSubscribable=$isSubscribable, isSubscribed=$isSubscribed)"
}
