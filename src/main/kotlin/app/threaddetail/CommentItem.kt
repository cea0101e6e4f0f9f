package app.threaddetail

import com.pelnono.analytics.model.OcularAction

/**
 * What a thread-detail request is for: the key under which a running request is remembered (so the
 * same action is not sent twice), the action a failure or a required sign-in is reported for, and
 * the source an analytics context names.
 */
enum class CommentItem : OcularAction {
    VOTE,
    SUBSCRIBE,
    UNSUBSCRIBE,
    SUBSCRIBE_KEYWORD,
    ADD_TO_BOOKMARKS,
    REMOVE_FROM_BOOKMARKS,
    FOLLOW_USER,
    UNFOLLOW_USER,
    IGNORE_USER,
    LIKE_ADDITIONAL_INFO,
    UNLIKE_ADDITIONAL_INFO,
    DELETE_COMMENT,
    REPORT_THREAD,
    SHOW_COMMENTS,
    THREAD_VOTING_ACTION,
    COMMENT_REACTION,
    COMMENT_REACTION_CONFIRMATION,
    ADDITIONAL_INFO,
    ADDITIONAL_INFO_VOTING_BADGE,
    THREAD_SAVE,
    THREAD_SAVE_EXPIRY,
    THREAD_SAVE_CONFIRMATION,
    THREAD_UNSAVE_CONFIRMATION,
    KEYWORD_ALERT_ACTION_BUTTON,
    FOLLOW_USER_VOTING_BADGE,
    FOLLOW_USER_ACTION_BUTTON,
    VOUCHER_TICKET_DETAIL,
    REFERRAL_OFFER_TICKET_DETAIL,
}
