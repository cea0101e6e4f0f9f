package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow

class UserActionDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val deleteByUserIdStatement: CleanupQuery = CleanupQuery(__db, 4)
    val deleteAllStatement: CleanupQuery = CleanupQuery(__db, 5)

    /**
     * The returned flow runs the query again and emits whenever one of the observed tables
     * changes.
     */
    fun observeUserActions(userId: Long): Flow<Any?> {
        // The inner join on users drops actions whose user row is missing. The left joins keep
        // actions with no destination and fill those columns with nulls. The joins are chained:
        // exploration definition matches only through a destination, and top display and criteria
        // only through an exploration definition. Rows come newest first by update time.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `user_actions_id`, `user_actions_thread_id`, `user_actions_type_id`, `user_actions_user_id`, `user_actions_destination_hash`, `user_actions_force_generic_display`, `user_actions_image_uri`, `user_actions_text`, `user_actions_updated`, `user_actions_thread_tracking_pixel_url`, `users_id`, `users_flags`, `users_followable`, `users_icon_detail_url`, `users_icon_list_url`, `users_joined`, `users_should_display_title_in_thread_list`, `users_status`, `users_title`, `users_title_style`, `users_user_type_expired_icon_url`, `users_user_type_icon_url`, `users_username`, `destinations_hash`, `destinations_destination_type`, `destinations_thread_additional_info_id`, `destinations_comment_children_id`, `destinations_comment_id`, `destinations_comment_parent_id`, `destinations_event_id`, `destinations_exploration_definition_id`, `destinations_group_id`, `destinations_bririnia_campaign_id`, `destinations_merchant_id`, `destinations_thread_id`, `destinations_thread_type`, `destinations_thread_update_id`, `destinations_user_id`, `destinations_append_debug_info_to_body`, `destinations_ask_for_history_item`, `destinations_body`, `destinations_canonical_url`, `destinations_field_name`, `destinations_field_type`, `destinations_group_name`, `destinations_hash_code`, `destinations_bririnia_campaign_url`, `destinations_pre_filled_fields_code`, `destinations_pre_filled_fields_description`, `destinations_pre_filled_fields_title`, `destinations_pre_filled_fields_url`, `destinations_pre_filled_fields_merchant_name`, `destinations_pre_filled_fields_merchant_image_url`, `destinations_pre_filled_fields_image_list`, `destinations_query`, `destinations_recipient`, `destinations_section`, `destinations_subject`, `destinations_tab`, `destinations_url`, `destinations_username`, `destinations_extra_tracking_information`, `destinations_web_view_screen_name`, `destinations_web_view_title`, `destinations_web_view_url`, `exploration_definition_id`, `exploration_definition_whereabouts`, `exploration_definition_tab_set_type`, `exploration_definition_filter_set_type`, `exploration_definition_analytics_screen_name`, `exploration_definition_top_display_id`, `exploration_definition_criteria_hash`, `exploration_definition_is_feed_for_you`, `exploration_definition_screen_view_pixel_url`, `exploration_definition_go_to_thread_id`, `top_display_id`, `top_display_title`, `top_display_image_url`, `top_display_image_placeholder_type`, `top_display_template`, `criteria_hash`, `criteria_query`, `criteria_tab`, `criteria_group_id`, `criteria_merchant_id`, `criteria_event_id`, `criteria_user_id`, `criteria_only_discussions`, `criteria_only_feedback`, `criteria_only_vouchers`, `criteria_only_non_expired`, `criteria_only_online`, `criteria_location_ids`, `criteria_min_price`, `criteria_max_price`, `criteria_whereabouts`, `criteria_unknown_fields` FROM (\n            SELECT *\n            FROM user_actions\n            INNER JOIN users\n                ON user_actions_user_id = users_id\n            LEFT JOIN destinations\n                ON destinations_hash = user_actions_destination_hash\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE user_actions_user_id = ?\n            ORDER BY user_actions_updated DESC\n        )",
            1
        )
        // Binds the single placeholder, the user id; the index starts at 1.
        statement.bindLong(1, userId)
        // Every table the query joins must be listed here. A change to a table left out would not
        // make the flow emit again, so add any table that is joined later.
        val tableNames = arrayOf("user_actions", "users", "destinations", "exploration_definition", "top_display", "criteria")
        // False means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(db, false, tableNames, DaoQueryCallable(23, this, statement))
    }
}
