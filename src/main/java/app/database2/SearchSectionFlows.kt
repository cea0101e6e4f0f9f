package app.database2

import app.flow2.CoroutineDispatcherProvider
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import androidx.room.CoroutinesRoom

/**
 * Builds the observable list of search sections for one criteria hash, with the items of each
 * section attached downstream.
 */
object SearchSectionFlows {
  @JvmStatic
  fun observeSearchSection(
    coroutineDispatcherProvider: CoroutineDispatcherProvider, sectionDao: SearchSectionDao,
    sectionItemDao: SearchSectionItemDao,
    destinationDao: SearchSectionItemDestinationDao,
    searchSectionItemThreadSuggestionDao: SearchSectionItemThreadSuggestionDao, criteriaHash: String
  ): Flow<*> {
    // The inner query selects every joined column and the outer select narrows it to this fixed
    // list, so the column positions the row mapper reads depend on this order; adding or moving a
    // column here shifts every later index.
    val roomSQLiteQuery: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT `search_section_id`, `search_section_title`, `search_section_analytics_id`, `search_section_should_display_section`, `search_section_view_all_destination_hash`, `search_section_view_all_on_click_analytics_event_hash`, `ocular_on_click_event_hash`, `ocular_on_click_event_event_name`, `ocular_on_click_event_event_data`, `destinations_hash`, `destinations_destination_type`, `destinations_thread_additional_info_id`, `destinations_comment_children_id`, `destinations_comment_id`, `destinations_comment_parent_id`, `destinations_event_id`, `destinations_exploration_definition_id`, `destinations_group_id`, `destinations_bririnia_campaign_id`, `destinations_merchant_id`, `destinations_thread_id`, `destinations_thread_type`, `destinations_thread_update_id`, `destinations_user_id`, `destinations_append_debug_info_to_body`, `destinations_ask_for_history_item`, `destinations_body`, `destinations_canonical_url`, `destinations_field_name`, `destinations_field_type`, `destinations_group_name`, `destinations_hash_code`, `destinations_bririnia_campaign_url`, `destinations_pre_filled_fields_code`, `destinations_pre_filled_fields_description`, `destinations_pre_filled_fields_title`, `destinations_pre_filled_fields_url`, `destinations_pre_filled_fields_merchant_name`, `destinations_pre_filled_fields_merchant_image_url`, `destinations_pre_filled_fields_image_list`, `destinations_query`, `destinations_recipient`, `destinations_section`, `destinations_subject`, `destinations_tab`, `destinations_url`, `destinations_username`, `destinations_extra_tracking_information`, `destinations_web_view_screen_name`, `destinations_web_view_title`, `destinations_web_view_url`, `exploration_definition_id`, `exploration_definition_whereabouts`, `exploration_definition_tab_set_type`, `exploration_definition_filter_set_type`, `exploration_definition_analytics_screen_name`, `exploration_definition_top_display_id`, `exploration_definition_criteria_hash`, `exploration_definition_is_feed_for_you`, `exploration_definition_screen_view_pixel_url`, `exploration_definition_go_to_thread_id`, `top_display_id`, `top_display_title`, `top_display_image_url`, `top_display_image_placeholder_type`, `top_display_template`, `criteria_hash`, `criteria_query`, `criteria_tab`, `criteria_group_id`, `criteria_merchant_id`, `criteria_event_id`, `criteria_user_id`, `criteria_only_discussions`, `criteria_only_feedback`, `criteria_only_vouchers`, `criteria_only_non_expired`, `criteria_only_online`, `criteria_location_ids`, `criteria_min_price`, `criteria_max_price`, `criteria_whereabouts`, `criteria_unknown_fields` FROM (\n            SELECT *\n            FROM search_list\n            INNER JOIN search_section\n                ON search_list_section_id = search_section_id\n            LEFT JOIN ocular_on_click_event\n                ON ocular_on_click_event_hash = search_section_view_all_on_click_analytics_event_hash\n            LEFT JOIN destinations\n                ON destinations_hash = search_section_view_all_destination_hash\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE search_list_criteria_hash = ?\n            ORDER BY search_list_order ASC\n        )", 1)
    // Binds the criteria hash to the only placeholder, index 1, in the WHERE clause; the count of
    // 1 passed when acquiring the query must match the number of placeholders.
    roomSQLiteQuery.bindString(1, criteriaHash)
    // Wraps the query for the section DAO; the mode value 16 selects which mapping the loader
    // applies to each row.
    val callablePojoQuery = CommentListLoader3(
        16,
        sectionDao,
        roomSQLiteQuery
    )
    // Section rows arrive in ascending search_list_order, since the query sorts them before any
    // later stage sees them.
    return SearchSectionItemsFlow(
                CoroutinesRoom.createFlow(sectionDao.__db, false, arrayOf(
                            "search_list",
                            "search_section",
                            "ocular_on_click_event",
                            "destinations",
                            "exploration_definition",
                            "top_display",
                            "criteria"
                        ), callablePojoQuery), sectionItemDao, criteriaHash,
                searchSectionItemThreadSuggestionDao, destinationDao
            ).distinctUntilChanged().flowOn(Dispatchers.IO)
  }
}
