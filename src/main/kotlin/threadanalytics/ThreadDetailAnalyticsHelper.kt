package threadanalytics

import app.threaddetail.CommentItem
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType
import org.json.JSONObject

/**
 * The thread detail screen's analytics: its screen name (by thread type) and the ocular context of
 * an action on it. (R8 merged these members as statics into app.common.format.ThreadSupport:
 * buildOcularContext / threadTypeName there.)
 */
class ThreadDetailAnalyticsHelper {

    /** The screen name of a thread of [threadType]; "no_value" for null or other types. */
    fun getScreenName(threadType: ThreadType?): String = when (threadType) {
        ThreadType.DISCUSSION -> "discussion"
        ThreadType.DEAL -> "deal"
        ThreadType.FEEDBACK -> "feedback"
        else -> "no_value"
    }

    /**
     * The context of [event] on the thread [threadId] of [threadType]; [extraTrackingInformation] is
     * the list the thread was opened from. Null values are left out of the JSON.
     */
    fun createOcularContext(
        threadType: ThreadType?,
        threadId: Long?,
        extraTrackingInformation: String?,
        event: CommentItem?,
    ): OcularContext {
        val action = when (event) {
            CommentItem.THREAD_VOTING_ACTION -> "thread_voting"
            null -> null
            CommentItem.COMMENT_REACTION,
            CommentItem.COMMENT_REACTION_CONFIRMATION -> "comment_reacting"
            CommentItem.ADDITIONAL_INFO_VOTING_BADGE,
            CommentItem.ADDITIONAL_INFO -> "additional_info_liking"
            CommentItem.THREAD_SAVE,
            CommentItem.THREAD_SAVE_EXPIRY,
            CommentItem.THREAD_SAVE_CONFIRMATION,
            CommentItem.THREAD_UNSAVE_CONFIRMATION -> "thread_saving"
            CommentItem.KEYWORD_ALERT_ACTION_BUTTON -> "keyword_alert_subscribing"
            CommentItem.FOLLOW_USER_VOTING_BADGE,
            CommentItem.FOLLOW_USER_ACTION_BUTTON -> "user_following"
            else -> null
        }
        // Only the voucher detail event overrides the screen name.
        val screenName = when (event) {
            CommentItem.VOUCHER_TICKET_DETAIL -> "voucher_bottom_sheet"
            else -> getScreenName(threadType)
        }
        val json = JSONObject()
        json.put("screen_name", screenName)
        json.putOpt("action", action)
        json.putOpt("thread_id", threadId)
        json.putOpt("thread_list_utm", extraTrackingInformation)
        return OcularContext(json.toString())
    }
}
