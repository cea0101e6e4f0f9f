package app.fragment

import app.threaddetail.KeywordDataHolder
import app.threaddetail.CommentHeaderSectionDataHolder
import notifications.checkNotificationsPermission

class ThreadPermissionClickRef(
    private val fragment: ThreadDetailFragment,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(data: Any) {
        // Kind 0 expects a CommentHeaderSectionDataHolder and any other value a KeywordDataHolder; a mismatched
        // payload throws ClassCastException.
        when (kind) {
            0 -> {
                // Thread subscribe click
                val threadData = data as CommentHeaderSectionDataHolder
                // The subscribe action runs only from the permission check callback, not directly.
                checkNotificationsPermission(fragment) { fragment.onThreadSubscribeClicked(threadData) }
            }
            else -> {
                // Suggested keyword tag click
                val keywordData = data as KeywordDataHolder
                checkNotificationsPermission(fragment) { fragment.onSuggestedKeywordTagClicked(keywordData) }
            }
        }
    }
}
