package keys

/**
 * The keys of the signed-in user's stored values (column authenticated_user_key); [value] is the
 * stored form.
 */
enum class Key(@JvmField val value: String) {
    ACCESS_TOKEN("access_token"),
    ACCESS_TOKEN_SECRET("access_token_secret"),
    CAN_ACCESS_INBOX("can_access_inbox"),
    CAN_CHANGE_EMAIL("can_change_email"),
    CAN_CHANGE_PASSWORD("can_change_password"),
    CAN_MESSAGE("can_message"),
    DESCRIPTION("description"),
    HAS_PROFILE_USER_TYPE_BANNER("has_profile_user_type_banner"),
    HAS_REFERRAL_OFFER_SUBMISSION_SPOTS_LEFT("has_referral_offer_submission_spots_left"),
    IMAGE("image"),
    IS_ELIGIBLE_FOR_REFERRAL_OFFER_SUBMISSION("is_eligible_for_referral_offer_submission"),
    LAST_COMMENT_SORT_BY("last_comment_sort_by"),
    LINK_TO_PROFILE_REFERRAL_CODES_PAGE("link_to_profile_referral_codes_page"),
    LINK_TO_SUBMISSION_REFERRAL_CODE_PAGE("link_to_submission_referral_code_page"),
    LOYALTY_PROGRAM_ADVANCEMENT_TO_NEXT_TIER_LEVEL_PERCENT("loyalty_program_advancement_to_next_tier_level_percent"),
    LOYALTY_PROGRAM_CURRENT_TIER_LEVEL("loyalty_program_current_tier_level"),
    LOYALTY_PROGRAM_HELPFUL_COMMENTS_POINTS("loyalty_program_helpful_comments_points"),
    LOYALTY_PROGRAM_HOT_THREADS_POINTS("loyalty_program_hot_threads_points"),
    LOYALTY_PROGRAM_IS_TIER_LEVEL_ABOUT_TO_BE_LOST("loyalty_program_is_tier_level_about_to_be_lost"),
    LOYALTY_PROGRAM_POINTS_TO_KEEP_TIER_LEVEL("loyalty_program_points_to_keep_tier_level"),
    LOYALTY_PROGRAM_POINTS_TO_NEXT_TIER_LEVEL("loyalty_program_points_to_next_tier_level"),
    LOYALTY_PROGRAM_TOTAL_POINTS("loyalty_program_total_points"),
    NAME("name"),
    SHOULD_DISPLAY_TIPS("should_display_tips"),
    SHOULD_SEND_GOOGLE_TOKEN_WHEN_UPDATING_EMAIL_OR_PASSWORD("should_send_google_token_when_updating_email_or_password"),
    TITLE("title"),
    USER_EMAIL("user_email"),
    USER_ID("user_id"),
    USER_TYPE_ICON_URL("user_type_icon_url");
}
