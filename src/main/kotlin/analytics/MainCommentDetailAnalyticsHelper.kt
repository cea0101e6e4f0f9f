package analytics

import app.threaddetail.CommentItem
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject

/**
 * The comment replies screen's analytics (MainCommentDetailViewModel's and its list collector's):
 * the ocular context of an action on the screen, as threadanalytics.ThreadDetailAnalyticsHelper is
 * the thread detail's. Its screen name is the one the screen tracks and signs in from
 * ("comment_replies").
 */
class MainCommentDetailAnalyticsHelper {

    /** The context of [event] (null: the screen itself) on the replies of thread [threadId]. */
    fun buildOcularContext(threadId: Long?, event: CommentItem?): OcularContext {
        val action = when (event) {
            CommentItem.COMMENT_REACTION,
            CommentItem.COMMENT_REACTION_CONFIRMATION -> "comment_reacting"
            else -> null
        }
        val json = JSONObject()
        json.put("screen_name", "comment_replies")
        json.putOpt("action", action)
        json.putOpt("thread_id", threadId)
        return OcularContext(json.toString())
    }
}
