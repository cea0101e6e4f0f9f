/*
 * Builds and fills the prepared INSERT statement that Room's EntityInsertionAdapter runs when
 * entities are written, with one adapter instance per target table chosen by the integer
 * tableIndex given at construction. createQuery and bind switch on that same index, so the SQL
 * text and the binding code for a given index must stay in step: the order of the column list
 * fixes the 1-based parameter positions that bind fills. Index values 0 to 28 each have their own
 * branch, and any other value falls through to the search_display table. The entity arrives as Any
 * and each bind branch casts it to one concrete type, so callers must pass only entities that
 * match the adapter's index. Nullable values become SQL NULL, booleans become 1 or 0, and a few
 * columns receive fixed values instead of entity data.
 */
package app.database2

import androidx.sqlite.db.SupportSQLiteStatement
import app.dispatch.Converters
import app.entity.*
import app.model2.UserLight
import org.json.JSONArray
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
/**
 * Insert adapter for model entities: [tableIndex] selects the table whose insert query is built
 * and whose entity is bound to the statement.
 */
class ModelInsertionAdapter(database: RoomDatabase, val tableIndex: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Returns the SQL for the table chosen by tableIndex. Room's EntityInsertionAdapter uses this
     * text to prepare its statement and then calls bind once for each entity it inserts, so the
     * number and order of ? placeholders here must match the positions that bind fills for the
     * same index. Every branch except 23 uses INSERT OR REPLACE: a new row that clashes with an
     * existing row on a uniqueness constraint replaces that row instead of making the insert fail.
     */
    override fun createQuery(): String = when(tableIndex) {
        // Four columns and four placeholders. Bind fills position 2 with the sort order's apiValue
        // text and writes NULL at positions 2 and 4 when those values are absent.
        0 -> "INSERT OR REPLACE INTO `criteria_thread_list_info` " +
                "(`criteria_thread_list_info_criteria_hash`,`criteria_thread_list_info_sort_order`,`criteria_thread_list_info_sync_date_in_milliseconds`,`criteria_thread_list_info_exploration_definition_id`) " +
                "VALUES (?,?,?,?)"
        // All four columns are bound from non-null entity fields, so the matching bind branch
        // never writes NULL into this table.
        1 -> "INSERT OR REPLACE INTO `lorlaza_messages` " +
                "(`lorlaza_messages_id`,`lorlaza_messages_content`,`lorlaza_messages_sort_value`,`lorlaza_messages_display_date`) " +
                "VALUES (?,?,?,?)"
        // Forty-two columns, with placeholders in groups of ten: four lines of ten plus two gives
        // 42, which is the last position bound in bind branch 2. Adding a column means adding its
        // name here, one more ? below and one bind call at the matching position.
        2 -> "INSERT OR REPLACE INTO `destinations` " +
                "(`destinations_hash`,`destinations_destination_type`,`destinations_thread_additional_info_id`," +
                "`destinations_comment_children_id`,`destinations_comment_id`,`destinations_comment_parent_id`," +
                "`destinations_event_id`,`destinations_exploration_definition_id`,`destinations_group_id`," +
                "`destinations_bririnia_campaign_id`,`destinations_merchant_id`,`destinations_thread_id`," +
                "`destinations_thread_type`,`destinations_thread_update_id`,`destinations_user_id`," +
                "`destinations_append_debug_info_to_body`,`destinations_ask_for_history_item`,`destinations_body`," +
                "`destinations_canonical_url`,`destinations_field_name`,`destinations_field_type`," +
                "`destinations_group_name`,`destinations_hash_code`,`destinations_bririnia_campaign_url`," +
                "`destinations_pre_filled_fields_code`,`destinations_pre_filled_fields_description`,`destinations_pre_filled_fields_title`," +
                "`destinations_pre_filled_fields_url`,`destinations_pre_filled_fields_merchant_name`,`destinations_pre_filled_fields_merchant_image_url`," +
                "`destinations_pre_filled_fields_image_list`,`destinations_query`,`destinations_recipient`," +
                "`destinations_section`,`destinations_subject`,`destinations_tab`," +
                "`destinations_url`,`destinations_username`,`destinations_extra_tracking_information`," +
                "`destinations_web_view_screen_name`,`destinations_web_view_title`,`destinations_web_view_url`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?)"
        // Three columns keyed by a hash. Branch 7 produces exactly the same text, so adapters
        // built with index 3 or index 7 both write to this table.
        3 -> "INSERT OR REPLACE INTO `destination_urls` " +
                "(`destination_urls_hash`,`destination_urls_url`,`destination_urls_sync_date`) " +
                "VALUES (?,?,?)"
        // Ten columns. Branch 11 repeats this text word for word, and the matching bind branches 4
        // and 11 fill the parameters in the same way.
        4 -> "INSERT OR REPLACE INTO `exploration_definition` " +
                "(`exploration_definition_id`,`exploration_definition_whereabouts`,`exploration_definition_tab_set_type`," +
                "`exploration_definition_filter_set_type`,`exploration_definition_analytics_screen_name`," +
                "`exploration_definition_top_display_id`,`exploration_definition_criteria_hash`," +
                "`exploration_definition_is_feed_for_you`,`exploration_definition_screen_view_pixel_url`," +
                "`exploration_definition_go_to_thread_id`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Five columns. The image URL, placeholder type and template may be NULL, while the id and
        // title are always bound as text.
        5 -> "INSERT OR REPLACE INTO `top_display` " +
                "(`top_display_id`,`top_display_title`,`top_display_image_url`,`top_display_image_placeholder_type`," +
                "`top_display_template`) " +
                "VALUES (?,?,?,?,?)"
        // Seventeen columns and seventeen placeholders. The only_* flag columns can receive NULL
        // as well as 0 or 1, unlike the plain boolean columns in the other tables.
        6 -> "INSERT OR REPLACE INTO `criteria` " +
                "(`criteria_hash`,`criteria_query`,`criteria_tab`," +
                "`criteria_group_id`,`criteria_merchant_id`,`criteria_event_id`," +
                "`criteria_user_id`,`criteria_only_discussions`,`criteria_only_feedback`," +
                "`criteria_only_vouchers`,`criteria_only_non_expired`,`criteria_only_online`," +
                "`criteria_location_ids`,`criteria_min_price`,`criteria_max_price`," +
                "`criteria_whereabouts`," +
                "`criteria_unknown_fields`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Identical to branch 3, table and column order included.
        7 -> "INSERT OR REPLACE INTO `destination_urls` " +
                "(`destination_urls_hash`,`destination_urls_url`,`destination_urls_sync_date`) " +
                "VALUES (?,?,?)"
        // Six columns. In bind branch 8, sort_value is filled from a text field rather than a
        // number.
        8 -> "INSERT OR REPLACE INTO `disclaimers` " +
                "(`disclaimers_id`,`disclaimers_thread_id`,`disclaimers_icon_url`,`disclaimers_position`," +
                "`disclaimers_is_collapsed_by_default`,`disclaimers_sort_value`) " +
                "VALUES (?,?,?,?,?,?)"
        // Eighteen columns. pepper_url at position 15 is filled from the entity's siteUrl, and the
        // last column holds the banner display flag as 1 or 0.
        9 -> "INSERT OR REPLACE INTO `events` " +
                "(`events_id`,`events_background_color`,`events_background_color_int`,`events_dashboard_logos_smartphone_url`," +
                "`events_dashboard_logos_tablet_url`,`events_description`,`events_description_without_line_breaks`,`events_destination_hash`," +
                "`events_foreground_color`,`events_foreground_color_int`,`events_hero_banner_smartphone_url`," +
                "`events_hero_banner_table_url`,`events_icon_detail_url`,`events_icon_list_url`,`events_pepper_url`," +
                "`events_start_date`,`events_title`,`events_should_be_displayed_as_banner_in_list`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Three columns, all bound as integers. The two counts are Int values widened to Long.
        10 -> "INSERT OR REPLACE INTO `event_statistics` " +
                "(`event_statistics_id`,`event_statistics_active_thread_count`,`event_statistics_merchant_count`) " +
                "VALUES (?,?,?)"
        // Same SQL as branch 4.
        11 -> "INSERT OR REPLACE INTO `exploration_definition` " +
                "(`exploration_definition_id`,`exploration_definition_whereabouts`,`exploration_definition_tab_set_type`," +
                "`exploration_definition_filter_set_type`,`exploration_definition_analytics_screen_name`," +
                "`exploration_definition_top_display_id`,`exploration_definition_criteria_hash`," +
                "`exploration_definition_is_feed_for_you`,`exploration_definition_screen_view_pixel_url`," +
                "`exploration_definition_go_to_thread_id`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Twenty-four columns. The default, section_deals, section_discussions and five
        // thread_type_* columns store booleans as 1 or 0.
        12 -> "INSERT OR REPLACE INTO `groups` " +
                "(`groups_id`,`groups_active_deal_count`,`groups_active_voucher_count`,`groups_comment_count`," +
                "`groups_description`,`groups_description_without_line_breaks`,`groups_display_order`,`groups_flag`," +
                "`groups_hero_banner_smartphone_url`,`groups_hero_banner_tablet_url`,`groups_icon_detail_url`," +
                "`groups_icon_list_url`,`groups_default`,`groups_title`,`groups_pepper_url`,`groups_section_deals`," +
                "`groups_section_discussions`,`groups_sync_date`,`groups_thread_count`,`groups_thread_type_deal`,`groups_thread_type_deal_voucher`," +
                "`groups_thread_type_discussion_feedback`,`groups_thread_type_voucher`,`groups_thread_type_referral_offer`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Four columns, but only three take values from the entity: bind branch 13 fills the query
        // column with a fixed text.
        13 -> "INSERT OR REPLACE INTO `group_lists` " +
                "(`group_lists_group_id`,`group_lists_list_id`,`group_lists_order`,`group_lists_query`) " +
                "VALUES (?,?,?,?)"
        // Five columns. The label column is filled from the entity's keyword field, and
        // instant_email holds 1 or 0.
        14 -> "INSERT OR REPLACE INTO `keywords` " +
                "(`keywords_hash`,`keywords_flag`,`keywords_instant_email`," +
                "`keywords_label`,`keywords_temperature`) " +
                "VALUES (?,?,?,?,?)"
        // Three columns that link a list id to a keyword hash, with an order value.
        15 -> "INSERT OR REPLACE INTO `keyword_lists` " +
                "(`keyword_lists_list_id`,`keyword_lists_keyword_hash`,`keyword_lists_order`) " +
                "VALUES (?,?,?)"
        // Three columns. Bind branch 16 always writes 1 into the hidden column, so every row
        // written through this adapter is stored as hidden.
        16 -> "INSERT OR REPLACE INTO `list_banners_metadata` " +
                "(`list_banners_metadata_id`,`list_banners_metadata_hidden`,`list_banners_metadata_insert_date`) " +
                "VALUES (?,?,?)"
        // Six columns. Only the name column may be NULL.
        17 -> "INSERT OR REPLACE INTO `locations` " +
                "(`locations_id`,`locations_parent_id`,`locations_children_count`," +
                "`locations_depth`,`locations_name`,`locations_order`) " +
                "VALUES (?,?,?,?,?,?)"
        // Eleven columns. The icon columns are named *_uri while bind fills them from the entity's
        // iconDetailUrl and iconListUrl. Name and url_name at positions 9 and 11 are always text.
        18 -> "INSERT OR REPLACE INTO `merchants` " +
                "(`merchants_id`,`merchants_description`,`merchants_description_without_line_breaks`," +
                "`merchants_external_url`,`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`," +
                "`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`,`merchants_pepper_url`," +
                "`merchants_url_name`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Fourteen columns. Bind branch 19 always writes NULL into the error column at position 6,
        // whatever the entity holds.
        19 -> "INSERT OR REPLACE INTO `messages` " +
                "(`messages_id`,`messages_buffer_id`,`messages_conversation_id`,`messages_can_reply`," +
                "`messages_conversation_name`,`messages_error`,`messages_flag`,`messages_infraction`," +
                "`messages_read`,`messages_recipient`,`messages_sender`,`messages_sender_connected_user`," +
                "`messages_sent`,`messages_sync_date`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Three columns. The delete flag is stored by its name as text, or as NULL when absent.
        20 -> "INSERT OR REPLACE INTO `notification_payload` " +
                "(`notification_payload_notification_payload_id`,`notification_payload_notification_payload`,`notification_payload_notification_payload_to_delete_flag`) " +
                "VALUES (?,?,?)"
        // Three text columns, all filled from non-null fields.
        21 -> "INSERT OR REPLACE INTO `ocular_on_click_event` " +
                "(`ocular_on_click_event_hash`,`ocular_on_click_event_event_name`,`ocular_on_click_event_event_data`) " +
                "VALUES (?,?,?)"
        // Sixty-two columns: six lines of ten placeholders plus two. Bind branch 22 fills
        // positions 1 through 62, so a column added or removed here needs the same change there
        // and a renumbering of every later position.
        22 -> "INSERT OR REPLACE INTO `threads` " +
                "(`threads_id`,`threads_main_group_id`,`threads_merchant_id`,`threads_type`,`threads_user_id`," +
                "`threads_is_shipping_free`,`threads_can_vote`,`threads_code`,`threads_comment_count`," +
                "`threads_thread_url`,`threads_discount`,`threads_display_price_as_free`," +
                "`threads_display_update_pending`,`threads_editable`,`threads_event_count`," +
                "`threads_expiration_date`,`threads_expired`,`threads_featured`,`threads_feed_item_date`," +
                "`threads_group_count`,`threads_group_display_summary`,`threads_hot_date`," +
                "`threads_icon_detail_url`,`threads_icon_list_url`,`threads_is_free_shipping_voucher`," +
                "`threads_is_hot`,`threads_is_nsfw`,`threads_is_super_hot`,`threads_is_trending`," +
                "`threads_product_url`,`threads_local`,`threads_next_best_price`,`threads_next_best_price_display`," +
                "`threads_origin`,`threads_percentage_off`,`threads_percentage_off_display`," +
                "`threads_previous_vote`,`threads_price`,`threads_price_display`,`threads_price_discount`," +
                "`threads_price_discount_display`,`threads_price_off`,`threads_price_off_display`," +
                "`threads_saved`,`threads_saved_at`,`threads_shareable_url`,`threads_shipping_price`," +
                "`threads_shipping_price_display`,`threads_show_bumped_status`," +
                "`threads_start_date`,`threads_status`,`threads_submitted`,`threads_sync_date`," +
                "`threads_temperature_level`,`threads_temperature_rating`,`threads_title`," +
                "`threads_title_prefix_tag`,`threads_updated`,`threads_affiliated_product_url`," +
                "`threads_is_verified`,`threads_voucher_label_id`," +
                "`threads_html_stripped_description`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?)"
        // The only INSERT OR IGNORE in this adapter. When a users row with a clashing key already
        // exists, the new row is dropped and the stored row is kept unchanged, instead of being
        // replaced as in the other branches. Thirteen columns.
        23 -> "INSERT OR IGNORE INTO `users` " +
                "(`users_id`,`users_username`,`users_title`,`users_title_style`," +
                "`users_should_display_title_in_thread_list`," +
                "`users_followable`,`users_status`,`users_icon_list_url`,`users_icon_detail_url`," +
                "`users_joined`,`users_user_type_icon_url`,`users_user_type_expired_icon_url`," +
                "`users_flags`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Two columns: the thread id and a hidden flag stored as 1 or 0.
        24 -> "INSERT OR REPLACE INTO `pinned_threads_metadata` " +
                "(`pinned_threads_metadata_thread_id`,`pinned_threads_metadata_hidden`) " +
                "VALUES (?,?)"
        // Four integer columns: the comment id and three reaction counts.
        25 -> "INSERT OR REPLACE INTO `reaction_counters` " +
                "(`reaction_counters_comment_id`,`reaction_counters_like`,`reaction_counters_helpful`," +
                "`reaction_counters_funny`) " +
                "VALUES (?,?,?,?)"
        // Eight columns. The date, latest code and latest link may be NULL, while the offer type
        // is always text.
        26 -> "INSERT OR REPLACE INTO `referral_campaign_additional_info` " +
                "(`referral_campaign_additional_info_thread_id`,`referral_campaign_additional_info_number_of_refresh`," +
                "`referral_campaign_additional_info_date`,`referral_campaign_additional_info_latest_code`," +
                "`referral_campaign_additional_info_latest_link`,`referral_campaign_additional_info_number_of_posters`," +
                "`referral_campaign_additional_info_is_end_of_campaign`," +
                "`referral_campaign_additional_info_offer_type`) " +
                "VALUES (?,?,?,?,?,?,?,?)"
        // Four columns. The object type is an integer and the tags info is text.
        27 -> "INSERT OR REPLACE INTO `rich_content` " +
                "(`rich_content_object_id`,`rich_content_content`,`rich_content_object_type`," +
                "`rich_content_tags_info`) " +
                "VALUES (?,?,?,?)"
        // Five columns. Only the analytics event hash may be NULL.
        28 -> "INSERT OR REPLACE INTO `search_history_item` " +
                "(`search_history_item_id`,`search_history_item_date_in_millis`,`search_history_item_display_id`," +
                "`search_history_item_destination_hash`," +
                "`search_history_item_on_click_analytics_event_hash`) " +
                "VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `search_display` " +
                    "(`search_display_id`,`search_display_title`,`search_display_image_url`,`search_display_template`," +
                    "`search_display_image_placeholder_type`,`search_display_subtitle`," +
                    "`search_display_thread_list_type`) " +
                    "VALUES (?,?,?,?,?,?,?)"
    }

    /**
     * Fills the statement prepared from createQuery for a single entity, choosing the branch with
     * the same tableIndex. Parameter positions are 1-based and must follow the column order in the
     * query text. Each nullable value is first read into a local so Kotlin can treat it as
     * non-null in the else arm. bindNull is used for null, and bindString or bindLong otherwise,
     * because those typed binds take non-null arguments.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                // The runtime cast throws ClassCastException before any parameter is bound if the
                // entity has a different type. It also lets the rest of the block use entity as
                // CriteriaThreadListInfoEntity without further casts. Every branch below opens the
                // same way.
                entity as CriteriaThreadListInfoEntity
                statement.bindString(1, entity.criteriaHash)
                val sortOrder = entity.sortOrder
                val sortOrderSqlValue = sortOrder?.apiValue
                // The sort order is stored as its apiValue text. A null sort order, and a sort
                // order whose apiValue is null, both give NULL at position 2.
                if (sortOrderSqlValue == null) statement.bindNull(2) else statement.bindString(2, sortOrderSqlValue)
                statement.bindLong(3, entity.syncDateInMilliseconds)
                val explorationDefinitionId = entity.explorationDefinitionId
                if (explorationDefinitionId == null) statement.bindNull(4) else statement.bindString(4, explorationDefinitionId)
            }
            1 -> {
                entity as LorlazaMessageEntity
                // All four values are bound without null checks, so this branch reads only
                // non-null entity fields.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.content)
                statement.bindLong(3, entity.sortValue)
                statement.bindLong(4, entity.displayDate)
            }
            2 -> {
                entity as DestinationEntity
                // Position 1, the hash, is bound directly as text. Of the remaining 41 positions
                // in this branch, all accept NULL except the two boolean flags at positions 16 and
                // 17.
                statement.bindString(1, entity.hash)
                val destinationTypeSqlValue = entity.destinationType?.value
                if (destinationTypeSqlValue == null) statement.bindNull(2) else statement.bindString(2, destinationTypeSqlValue)
                val threadAdditionalInfoId = entity.threadAdditionalInfoId
                // Numeric ids are passed as Long. A null id is written as SQL NULL rather than 0,
                // so a missing id stays distinct from id 0.
                if (threadAdditionalInfoId == null) statement.bindNull(3) else statement.bindLong(3, threadAdditionalInfoId)
                val commentChildrenId = entity.commentChildrenId
                if (commentChildrenId == null) statement.bindNull(4) else statement.bindLong(4, commentChildrenId)
                val commentId = entity.commentId
                if (commentId == null) statement.bindNull(5) else statement.bindLong(5, commentId)
                val commentParentId = entity.commentParentId
                if (commentParentId == null) statement.bindNull(6) else statement.bindLong(6, commentParentId)
                val eventId = entity.eventId
                if (eventId == null) statement.bindNull(7) else statement.bindLong(7, eventId)
                val explorationDefinitionId = entity.explorationDefinitionId
                if (explorationDefinitionId == null) statement.bindNull(8) else statement.bindString(8, explorationDefinitionId)
                val groupId = entity.groupId
                if (groupId == null) statement.bindNull(9) else statement.bindLong(9, groupId)
                val bririNiaCampaignId = entity.bririNiaCampaignId
                if (bririNiaCampaignId == null) statement.bindNull(10) else statement.bindString(10, bririNiaCampaignId)
                val merchantId = entity.merchantId
                if (merchantId == null) statement.bindNull(11) else statement.bindLong(11, merchantId)
                val threadId = entity.threadId
                if (threadId == null) statement.bindNull(12) else statement.bindLong(12, threadId)
                val threadTypeSqlValue = entity.threadType?.id
                // The thread type's enum value is stored as an integer. By contrast, the other
                // enum-backed fields in this row, such as destination type, field name, section
                // and tab, are bound as text.
                if (threadTypeSqlValue == null) statement.bindNull(13) else statement.bindLong(13, threadTypeSqlValue.toLong())
                val threadUpdateId = entity.threadUpdateId
                if (threadUpdateId == null) statement.bindNull(14) else statement.bindLong(14, threadUpdateId)
                val userId = entity.userId
                if (userId == null) statement.bindNull(15) else statement.bindLong(15, userId)
                // Booleans are stored as integers: true binds 1 and false binds 0. For example, an
                // entity with appendDebugInfoToBody = true and askForHistoryItem = false writes 1
                // at position 16 and 0 at position 17.
                statement.bindLong(16, if (entity.appendDebugInfoToBody) 1L else 0L)
                statement.bindLong(17, if (entity.askForHistoryItem) 1L else 0L)
                val body = entity.body
                if (body == null) statement.bindNull(18) else statement.bindString(18, body)
                val canonicalUrl = entity.canonicalUrl
                if (canonicalUrl == null) statement.bindNull(19) else statement.bindString(19, canonicalUrl)
                val fieldNameSqlValue = entity.fieldName?.value
                if (fieldNameSqlValue == null) statement.bindNull(20) else statement.bindString(20, fieldNameSqlValue)
                val fieldTypeSqlValue = entity.fieldType?.value
                if (fieldTypeSqlValue == null) statement.bindNull(21) else statement.bindString(21, fieldTypeSqlValue)
                val groupName = entity.groupName
                if (groupName == null) statement.bindNull(22) else statement.bindString(22, groupName)
                val hashCodeValue = entity.hashCode
                if (hashCodeValue == null) statement.bindNull(23) else statement.bindString(23, hashCodeValue)
                val bririNiaCampaignUrl = entity.bririNiaCampaignUrl
                if (bririNiaCampaignUrl == null) statement.bindNull(24) else statement.bindString(24, bririNiaCampaignUrl)
                val preFilledFieldsCode = entity.preFilledFieldsCode
                if (preFilledFieldsCode == null) statement.bindNull(25) else statement.bindString(25, preFilledFieldsCode)
                val preFilledFieldsDescription = entity.preFilledFieldsDescription
                if (preFilledFieldsDescription == null) statement.bindNull(26) else statement.bindString(26, preFilledFieldsDescription)
                val preFilledFieldsTitle = entity.preFilledFieldsTitle
                if (preFilledFieldsTitle == null) statement.bindNull(27) else statement.bindString(27, preFilledFieldsTitle)
                val preFilledFieldsUrl = entity.preFilledFieldsUrl
                if (preFilledFieldsUrl == null) statement.bindNull(28) else statement.bindString(28, preFilledFieldsUrl)
                val preFilledFieldsMerchantName = entity.preFilledFieldsMerchantName
                if (preFilledFieldsMerchantName == null) statement.bindNull(29) else statement.bindString(29, preFilledFieldsMerchantName)
                val preFilledFieldsMerchantImageUrl = entity.preFilledFieldsMerchantImageUrl
                if (preFilledFieldsMerchantImageUrl == null) statement.bindNull(30) else statement.bindString(30, preFilledFieldsMerchantImageUrl)
                val preFilledFieldsImageListList = entity.preFilledFieldsImageList
                // The image list is turned into JSON text before binding, by building a JSONArray
                // from the list and calling toString. A list of two URL strings therefore becomes
                // one text value holding a two-element JSON array. A null list binds NULL, while
                // an empty list binds the text of an empty JSON array, not NULL.
                val preFilledFieldsImageListListJson = preFilledFieldsImageListList?.let { JSONArray(it).toString() }
                if (preFilledFieldsImageListListJson == null) statement.bindNull(31) else statement.bindString(31, preFilledFieldsImageListListJson)
                val query = entity.query
                if (query == null) statement.bindNull(32) else statement.bindString(32, query)
                val recipient = entity.recipient
                if (recipient == null) statement.bindNull(33) else statement.bindString(33, recipient)
                val sectionSqlValue = entity.section?.value
                if (sectionSqlValue == null) statement.bindNull(34) else statement.bindString(34, sectionSqlValue)
                val subject = entity.subject
                if (subject == null) statement.bindNull(35) else statement.bindString(35, subject)
                val tabSqlValue = entity.tab?.value
                if (tabSqlValue == null) statement.bindNull(36) else statement.bindString(36, tabSqlValue)
                val url = entity.url
                if (url == null) statement.bindNull(37) else statement.bindString(37, url)
                val username = entity.username
                if (username == null) statement.bindNull(38) else statement.bindString(38, username)
                val extraTrackingInformation = entity.extraTrackingInformation
                if (extraTrackingInformation == null) statement.bindNull(39) else statement.bindString(39, extraTrackingInformation)
                val webViewScreenName = entity.webViewScreenName
                if (webViewScreenName == null) statement.bindNull(40) else statement.bindString(40, webViewScreenName)
                val webViewTitle = entity.webViewTitle
                if (webViewTitle == null) statement.bindNull(41) else statement.bindString(41, webViewTitle)
                val webViewUrl = entity.webViewUrl
                if (webViewUrl == null) statement.bindNull(42) else statement.bindString(42, webViewUrl)
            }
            // Hash and url are bound as text and the sync date as a Long; none of these is
            // nullable. Branch 7 binds the same three positions in the same way.
            3 -> {
                entity as DestinationUrlEntity
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.url)
                statement.bindLong(3, entity.syncDate)
            }
            4 -> {
                entity as ExplorationDefinitionEntity
                statement.bindString(1, entity.id)
                // Whereabouts goes through Converters.whereaboutsToString, the same conversion
                // that branches 6 and 11 use, so the tables share one text form for it. A null
                // result becomes NULL.
                val whereaboutsValue = Converters.whereaboutsToString(entity.whereabouts)
                if (whereaboutsValue == null) statement.bindNull(2) else statement.bindString(2, whereaboutsValue)
                val tabSetTypeSqlValue = entity.tabSetType?.value
                if (tabSetTypeSqlValue == null) statement.bindNull(3) else statement.bindString(3, tabSetTypeSqlValue)
                val filterSetTypeSqlValue = entity.filterSetType?.value
                if (filterSetTypeSqlValue == null) statement.bindNull(4) else statement.bindString(4, filterSetTypeSqlValue)
                // The analytics screen name at position 5 and the criteria hash at position 7 are
                // bound without null checks, unlike the nullable top display id between them.
                statement.bindString(5, entity.analyticsScreenName)
                val topDisplayId = entity.topDisplayId
                if (topDisplayId == null) statement.bindNull(6) else statement.bindString(6, topDisplayId)
                statement.bindString(7, entity.criteriaHash)
                // isFeedForYou is a plain Boolean, stored as 1 or 0.
                statement.bindLong(8, if (entity.isFeedForYou) 1L else 0L)
                val screenViewPixelUrl = entity.screenViewPixelUrl
                if (screenViewPixelUrl == null) statement.bindNull(9) else statement.bindString(9, screenViewPixelUrl)
                val goToThreadId = entity.goToThreadId
                if (goToThreadId == null) statement.bindNull(10) else statement.bindLong(10, goToThreadId)
            }
            5 -> {
                entity as TopDisplayEntity
                // The id and title are required text. The two enum-backed fields are written as
                // their value text, or as NULL.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.title)
                val imageUrl = entity.imageUrl
                if (imageUrl == null) statement.bindNull(3) else statement.bindString(3, imageUrl)
                val imagePlaceholderTypeSqlValue = entity.imagePlaceholderType?.value
                if (imagePlaceholderTypeSqlValue == null) statement.bindNull(4) else statement.bindString(4, imagePlaceholderTypeSqlValue)
                val templateSqlValue = entity.template?.value
                if (templateSqlValue == null) statement.bindNull(5) else statement.bindString(5, templateSqlValue)
            }
            6 -> {
                entity as CriteriaEntity
                statement.bindString(1, entity.hash)
                val query = entity.query
                if (query == null) statement.bindNull(2) else statement.bindString(2, query)
                val tabSqlValue = entity.tab?.value
                if (tabSqlValue == null) statement.bindNull(3) else statement.bindString(3, tabSqlValue)
                val groupId = entity.groupId
                if (groupId == null) statement.bindNull(4) else statement.bindLong(4, groupId)
                val merchantId = entity.merchantId
                if (merchantId == null) statement.bindNull(5) else statement.bindLong(5, merchantId)
                val eventId = entity.eventId
                if (eventId == null) statement.bindNull(6) else statement.bindLong(6, eventId)
                val userId = entity.userId
                if (userId == null) statement.bindNull(7) else statement.bindLong(7, userId)
                // The only_* filters are nullable Booleans with three stored states: null gives
                // NULL, false gives 0 and true gives 1. For example, onlyVouchers = false and
                // onlyOnline = null write 0 at position 10 and NULL at position 12. The Int
                // produced by let is widened with toLong for bindLong.
                val onlyDiscussions = entity.onlyDiscussions?.let { if (it) 1 else 0 }
                if (onlyDiscussions == null) statement.bindNull(8) else statement.bindLong(8, onlyDiscussions.toLong())
                val onlyFeedback = entity.onlyFeedback?.let { if (it) 1 else 0 }
                if (onlyFeedback == null) statement.bindNull(9) else statement.bindLong(9, onlyFeedback.toLong())
                val onlyVouchers = entity.onlyVouchers?.let { if (it) 1 else 0 }
                if (onlyVouchers == null) statement.bindNull(10) else statement.bindLong(10, onlyVouchers.toLong())
                val onlyNonExpired = entity.onlyNonExpired?.let { if (it) 1 else 0 }
                if (onlyNonExpired == null) statement.bindNull(11) else statement.bindLong(11, onlyNonExpired.toLong())
                val onlyOnline = entity.onlyOnline?.let { if (it) 1 else 0 }
                if (onlyOnline == null) statement.bindNull(12) else statement.bindLong(12, onlyOnline.toLong())
                val locationIds = entity.locationIds
                // locationIds is already text and is stored unchanged.
                if (locationIds == null) statement.bindNull(13) else statement.bindString(13, locationIds)
                val minPrice = entity.minPrice
                // Both prices go through toLong before binding, so the column receives an integer
                // or NULL.
                if (minPrice == null) statement.bindNull(14) else statement.bindLong(14, minPrice.toLong())
                val maxPrice = entity.maxPrice
                if (maxPrice == null) statement.bindNull(15) else statement.bindLong(15, maxPrice.toLong())
                // Position 16 is the whereabouts column. The local has a different name, but the
                // conversion is the same as in branches 4 and 11.
                val locationTypeValue = Converters.whereaboutsToString(entity.whereabouts)
                if (locationTypeValue == null) statement.bindNull(16) else statement.bindString(16, locationTypeValue)
                val unknownFields = entity.unknownFields
                if (unknownFields == null) statement.bindNull(17) else statement.bindString(17, unknownFields)
            }
            7 -> {
                entity as DestinationUrlEntity
                // Identical to branch 3: the same three positions of the same query text.
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.url)
                statement.bindLong(3, entity.syncDate)
            }
            8 -> {
                entity as DisclaimerEntity
                // The id and thread id are required numbers, and the icon URL is always text. Only
                // the position value, written as its value text, may be NULL.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.threadId)
                statement.bindString(3, entity.iconUrl)
                val positionSqlValue = entity.position?.value
                if (positionSqlValue == null) statement.bindNull(4) else statement.bindString(4, positionSqlValue)
                statement.bindLong(5, if (entity.isCollapsedByDefault) 1L else 0L)
                // sortValue is bound as text here, whereas the lorlaza_messages branch binds its
                // sort value with bindLong.
                statement.bindString(6, entity.sortValue)
            }
            9 -> {
                entity as EventEntity
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.backgroundColor)
                // Each colour is written twice: as text at positions 2 and 9, and as an Int
                // widened to Long at positions 3 and 10. The two forms come from separate entity
                // fields, and this code does nothing to keep them consistent.
                statement.bindLong(3, entity.backgroundColorInt.toLong())
                val dashboardLogosSmartphoneUrl = entity.dashboardLogosSmartphoneUrl
                if (dashboardLogosSmartphoneUrl == null) statement.bindNull(4) else statement.bindString(4, dashboardLogosSmartphoneUrl)
                val dashboardLogosTabletUrl = entity.dashboardLogosTabletUrl
                if (dashboardLogosTabletUrl == null) statement.bindNull(5) else statement.bindString(5, dashboardLogosTabletUrl)
                statement.bindString(6, entity.description)
                statement.bindString(7, entity.descriptionWithoutLineBreaks)
                statement.bindString(8, entity.destinationHash)
                statement.bindString(9, entity.foregroundColor)
                statement.bindLong(10, entity.foregroundColorInt.toLong())
                val heroBannerSmartphoneUrl = entity.heroBannerSmartphoneUrl
                if (heroBannerSmartphoneUrl == null) statement.bindNull(11) else statement.bindString(11, heroBannerSmartphoneUrl)
                val heroBannerTabletUrl = entity.heroBannerTabletUrl
                if (heroBannerTabletUrl == null) statement.bindNull(12) else statement.bindString(12, heroBannerTabletUrl)
                val iconDetailUrl = entity.iconDetailUrl
                if (iconDetailUrl == null) statement.bindNull(13) else statement.bindString(13, iconDetailUrl)
                val iconListUrl = entity.iconListUrl
                if (iconListUrl == null) statement.bindNull(14) else statement.bindString(14, iconListUrl)
                val pepperUrl = entity.siteUrl
                if (pepperUrl == null) statement.bindNull(15) else statement.bindString(15, pepperUrl)
                // The start date and the title that follows are required; the banner flag closes
                // the row as 1 or 0.
                statement.bindLong(16, entity.startDate)
                statement.bindString(17, entity.title)
                statement.bindLong(18, if (entity.shouldBeDisplayedAsBannerInList) 1L else 0L)
            }
            10 -> {
                entity as EventStatisticEntity
                // The event id and two counts; the counts are Int values widened with toLong.
                statement.bindLong(1, entity.eventId)
                statement.bindLong(2, entity.activeThreadCount.toLong())
                statement.bindLong(3, entity.merchantCount.toLong())
            }
            11 -> {
                entity as ExplorationDefinitionEntity
                // Same binding as branch 4, field for field, into the same query text.
                statement.bindString(1, entity.id)
                val whereaboutsValue = Converters.whereaboutsToString(entity.whereabouts)
                if (whereaboutsValue == null) statement.bindNull(2) else statement.bindString(2, whereaboutsValue)
                val tabSetTypeSqlValue = entity.tabSetType?.value
                if (tabSetTypeSqlValue == null) statement.bindNull(3) else statement.bindString(3, tabSetTypeSqlValue)
                val filterSetTypeSqlValue = entity.filterSetType?.value
                if (filterSetTypeSqlValue == null) statement.bindNull(4) else statement.bindString(4, filterSetTypeSqlValue)
                statement.bindString(5, entity.analyticsScreenName)
                val topDisplayId = entity.topDisplayId
                if (topDisplayId == null) statement.bindNull(6) else statement.bindString(6, topDisplayId)
                statement.bindString(7, entity.criteriaHash)
                statement.bindLong(8, if (entity.isFeedForYou) 1L else 0L)
                val screenViewPixelUrl = entity.screenViewPixelUrl
                if (screenViewPixelUrl == null) statement.bindNull(9) else statement.bindString(9, screenViewPixelUrl)
                val goToThreadId = entity.goToThreadId
                if (goToThreadId == null) statement.bindNull(10) else statement.bindLong(10, goToThreadId)
            }
            12 -> {
                entity as GroupEntity
                // The group counts, display order and flag are Int values widened to Long. The
                // description texts and image URLs are the nullable columns.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.activeDealCount.toLong())
                statement.bindLong(3, entity.activeVoucherCount.toLong())
                statement.bindLong(4, entity.commentCount.toLong())
                val description = entity.description
                if (description == null) statement.bindNull(5) else statement.bindString(5, description)
                val descriptionWithoutLineBreaks = entity.descriptionWithoutLineBreaks
                if (descriptionWithoutLineBreaks == null) statement.bindNull(6) else statement.bindString(6, descriptionWithoutLineBreaks)
                statement.bindLong(7, entity.displayOrder.toLong())
                statement.bindLong(8, entity.flag.toLong())
                val heroBannerSmartphoneUrl = entity.heroBannerSmartphoneUrl
                if (heroBannerSmartphoneUrl == null) statement.bindNull(9) else statement.bindString(9, heroBannerSmartphoneUrl)
                val heroBannerTabletUrl = entity.heroBannerTabletUrl
                if (heroBannerTabletUrl == null) statement.bindNull(10) else statement.bindString(10, heroBannerTabletUrl)
                val iconDetailUrl = entity.iconDetailUrl
                if (iconDetailUrl == null) statement.bindNull(11) else statement.bindString(11, iconDetailUrl)
                val iconListUrl = entity.iconListUrl
                if (iconListUrl == null) statement.bindNull(12) else statement.bindString(12, iconListUrl)
                // isDefault fills groups_default and name fills groups_title. The booleans are
                // stored as 1 or 0.
                statement.bindLong(13, if (entity.isDefault) 1L else 0L)
                statement.bindString(14, entity.name)
                val pepperUrl = entity.pepperUrl
                if (pepperUrl == null) statement.bindNull(15) else statement.bindString(15, pepperUrl)
                statement.bindLong(16, if (entity.sectionDeals) 1L else 0L)
                statement.bindLong(17, if (entity.sectionDiscussions) 1L else 0L)
                statement.bindLong(18, entity.syncDate)
                statement.bindLong(19, entity.threadCount.toLong())
                // The five thread type flags fill positions 20 to 24 in the same order as the
                // column list.
                statement.bindLong(20, if (entity.threadTypeDeal) 1L else 0L)
                statement.bindLong(21, if (entity.threadTypeDealVoucher) 1L else 0L)
                statement.bindLong(22, if (entity.threadTypeDiscussionFeedback) 1L else 0L)
                statement.bindLong(23, if (entity.threadTypeVoucher) 1L else 0L)
                statement.bindLong(24, if (entity.threadTypeReferralOffer) 1L else 0L)
            }
            13 -> {
                entity as GroupListEntity
                statement.bindLong(1, entity.groupId)
                statement.bindString(2, entity.listId)
                statement.bindLong(3, entity.order.toLong())
                // The query column never takes its value from the entity. Every group list row
                // written here gets this fixed text, and GroupListEntity supplies only the group
                // id, list id and order.
                statement.bindString(4, "NO_SEARCH_QUERY")
            }
            14 -> {
                entity as KeywordEntity
                statement.bindString(1, entity.hash)
                statement.bindLong(2, entity.flag.toLong())
                statement.bindLong(3, if (entity.instantEmail) 1L else 0L)
                // The keyword field fills the keywords_label column, and the temperature is
                // widened to Long.
                statement.bindString(4, entity.keyword)
                statement.bindLong(5, entity.temperature.toLong())
            }
            15 -> {
                entity as KeywordListEntity
                statement.bindString(1, entity.listId)
                statement.bindString(2, entity.keywordHash)
                statement.bindLong(3, entity.order.toLong())
            }
            16 -> {
                entity as ListBannerMetadataEntity
                statement.bindString(1, entity.bannerHash)
                // Position 2 is always 1, so every banner metadata row written through this
                // adapter is stored as hidden, whatever the entity holds. Only the hash and the
                // insert date come from the entity.
                statement.bindLong(2, 1L)
                statement.bindLong(3, entity.insertDate)
            }
            17 -> {
                entity as LocationEntity
                statement.bindLong(1, entity.id)
                // The parent id, children count, depth and order are all required numbers. Only
                // the name may be NULL.
                statement.bindLong(2, entity.parentId)
                statement.bindLong(3, entity.childrenCount.toLong())
                statement.bindLong(4, entity.depth.toLong())
                if (entity.name == null) statement.bindNull(5) else statement.bindString(5, entity.name)
                statement.bindLong(6, entity.order.toLong())
            }
            18 -> {
                entity as MerchantEntity
                statement.bindLong(1, entity.id)
                // The description, its line-break-free form, the name and the url name are
                // required text. The external URL, banners and icons may be NULL.
                statement.bindString(2, entity.description)
                statement.bindString(3, entity.descriptionWithoutLineBreaks)
                val externalUrl = entity.externalUrl
                if (externalUrl == null) statement.bindNull(4) else statement.bindString(4, externalUrl)
                val heroBannerSmartphoneUrl = entity.heroBannerSmartphoneUrl
                if (heroBannerSmartphoneUrl == null) statement.bindNull(5) else statement.bindString(5, heroBannerSmartphoneUrl)
                val heroBannerTabletUrl = entity.heroBannerTabletUrl
                if (heroBannerTabletUrl == null) statement.bindNull(6) else statement.bindString(6, heroBannerTabletUrl)
                // iconDetailUrl and iconListUrl fill the *_uri columns at positions 7 and 8.
                val iconDetailUrlString = entity.iconDetailUrl
                if (iconDetailUrlString == null) statement.bindNull(7) else statement.bindString(7, iconDetailUrlString)
                val iconlistUrlString = entity.iconListUrl
                if (iconlistUrlString == null) statement.bindNull(8) else statement.bindString(8, iconlistUrlString)
                statement.bindString(9, entity.name)
                val pepperUrlString = entity.pepperUrl
                if (pepperUrlString == null) statement.bindNull(10) else statement.bindString(10, pepperUrlString)
                statement.bindString(11, entity.urlName)
            }
            19 -> {
                entity as MessageEntity
                // The ids and sync date are Longs. Recipient, sender and sent are Int values
                // widened with toLong, and the flags in between are stored as 1 or 0.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.bufferId)
                statement.bindLong(3, entity.conversationId)
                statement.bindLong(4, if (entity.canReply) 1L else 0L)
                val conversationName = entity.conversationName
                if (conversationName == null) statement.bindNull(5) else statement.bindString(5, conversationName)
                // The error column is always bound NULL; no entity field is read for it.
                statement.bindNull(6)
                statement.bindLong(7, entity.flag.toLong())
                statement.bindLong(8, if (entity.infraction) 1L else 0L)
                statement.bindLong(9, if (entity.read) 1L else 0L)
                statement.bindLong(10, entity.recipient.toLong())
                statement.bindLong(11, entity.sender.toLong())
                statement.bindLong(12, if (entity.senderConnectedUser) 1L else 0L)
                statement.bindLong(13, entity.sent.toLong())
                statement.bindLong(14, entity.syncDate)
            }
            20 -> {
                entity as NotificationPayloadEntity
                // The id and payload are required text.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.payload)
                val deleteFlag = entity.deleteFlag?.name
                // Only the flag's name is stored, and an absent flag stays null.
                if (deleteFlag == null) statement.bindNull(3) else statement.bindString(3, deleteFlag)
            }
            21 -> {
                entity as OcularOnClickEventEntity
                // All three values are required text.
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.eventName)
                statement.bindString(3, entity.eventData)
            }
            22 -> {
                entity as ThreadEntity
                // Ids for the main group, merchant, type and user are required numbers here, so
                // none of them is written as NULL, unlike the nullable ids in the destinations
                // branch.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.mainGroupId)
                statement.bindLong(3, entity.merchantId)
                // typeId is bound directly as a Long, whereas the destinations branch converts its
                // thread type's id with toLong.
                statement.bindLong(4, entity.typeId)
                statement.bindLong(5, entity.userId)
                // areShippingCostsFree fills threads_is_shipping_free with 1 or 0.
                statement.bindLong(6, if (entity.areShippingCostsFree) 1L else 0L)
                statement.bindLong(7, if (entity.canVote) 1L else 0L)
                val code = entity.code
                if (code == null) statement.bindNull(8) else statement.bindString(8, code)
                statement.bindLong(9, entity.commentCount.toLong())
                statement.bindString(10, entity.threadUrl)
                val discount = entity.discount
                if (discount == null) statement.bindNull(11) else statement.bindString(11, discount)
                statement.bindLong(12, if (entity.displayPriceAsFree) 1L else 0L)
                statement.bindLong(13, if (entity.displayUpdatePending) 1L else 0L)
                statement.bindLong(14, if (entity.editable) 1L else 0L)
                statement.bindLong(15, entity.eventCount.toLong())
                // The date fields, such as expirationDate, feedItemDate and hotDate, are non-null
                // Longs, so these columns are never written as NULL.
                statement.bindLong(16, entity.expirationDate)
                statement.bindLong(17, if (entity.expired) 1L else 0L)
                statement.bindLong(18, entity.featured.toLong())
                statement.bindLong(19, entity.feedItemDate)
                statement.bindLong(20, entity.groupCount.toLong())
                val groupDisplaySummary = entity.groupDisplaySummary
                if (groupDisplaySummary == null) statement.bindNull(21) else statement.bindString(21, groupDisplaySummary)
                statement.bindLong(22, entity.hotDate)
                val iconDetailUrl = entity.iconDetailUrl
                if (iconDetailUrl == null) statement.bindNull(23) else statement.bindString(23, iconDetailUrl)
                val iconListUrl = entity.iconListUrl
                if (iconListUrl == null) statement.bindNull(24) else statement.bindString(24, iconListUrl)
                statement.bindLong(25, if (entity.isFreeShippingVoucher) 1L else 0L)
                statement.bindLong(26, if (entity.isHot) 1L else 0L)
                statement.bindLong(27, if (entity.isNsfw) 1L else 0L)
                statement.bindLong(28, if (entity.isSuperHot) 1L else 0L)
                statement.bindLong(29, if (entity.isTrending) 1L else 0L)
                val productUrl = entity.productUrl
                if (productUrl == null) statement.bindNull(30) else statement.bindString(30, productUrl)
                statement.bindLong(31, if (entity.local) 1L else 0L)
                val nextBestPrice = entity.nextBestPrice
                if (nextBestPrice == null) statement.bindNull(32) else statement.bindString(32, nextBestPrice)
                val nextBestPriceDisplay = entity.nextBestPriceDisplay
                if (nextBestPriceDisplay == null) statement.bindNull(33) else statement.bindString(33, nextBestPriceDisplay)
                val origin = entity.origin
                if (origin == null) statement.bindNull(34) else statement.bindString(34, origin)
                val percentageOff = entity.percentageOff
                if (percentageOff == null) statement.bindNull(35) else statement.bindString(35, percentageOff)
                val percentageOffDisplay = entity.percentageOffDisplay
                if (percentageOffDisplay == null) statement.bindNull(36) else statement.bindString(36, percentageOffDisplay)
                // previousVote is an Int widened with toLong.
                statement.bindLong(37, entity.previousVote.toLong())
                val price = entity.price
                // Prices and their display strings are stored as nullable text, not as numbers.
                if (price == null) statement.bindNull(38) else statement.bindString(38, price)
                val priceDisplay = entity.priceDisplay
                if (priceDisplay == null) statement.bindNull(39) else statement.bindString(39, priceDisplay)
                val priceDiscount = entity.priceDiscount
                if (priceDiscount == null) statement.bindNull(40) else statement.bindString(40, priceDiscount)
                val priceDiscountDisplay = entity.priceDiscountDisplay
                if (priceDiscountDisplay == null) statement.bindNull(41) else statement.bindString(41, priceDiscountDisplay)
                val priceOff = entity.priceOff
                if (priceOff == null) statement.bindNull(42) else statement.bindString(42, priceOff)
                val priceOffDisplay = entity.priceOffDisplay
                if (priceOffDisplay == null) statement.bindNull(43) else statement.bindString(43, priceOffDisplay)
                statement.bindLong(44, if (entity.saved) 1L else 0L)
                // savedAt is a required Long, while saved, just before it, is the 1 or 0 flag.
                statement.bindLong(45, entity.savedAt)
                statement.bindString(46, entity.shareableUrl)
                // shippingCosts and shippingCostsDisplay fill the two shipping_price columns.
                val shippingCosts = entity.shippingCosts
                if (shippingCosts == null) statement.bindNull(47) else statement.bindString(47, shippingCosts)
                val shippingCostsDisplay = entity.shippingCostsDisplay
                if (shippingCostsDisplay == null) statement.bindNull(48) else statement.bindString(48, shippingCostsDisplay)
                statement.bindLong(49, if (entity.showBumpedStatus) 1L else 0L)
                statement.bindLong(50, entity.startDate)
                // status is required text; submitted, syncDate and updated are required Longs.
                statement.bindString(51, entity.status)
                statement.bindLong(52, entity.submitted)
                statement.bindLong(53, entity.syncDate)
                val temperatureLevel = entity.temperatureLevel
                if (temperatureLevel == null) statement.bindNull(54) else statement.bindString(54, temperatureLevel)
                statement.bindLong(55, entity.temperatureRating.toLong())
                statement.bindString(56, entity.title)
                val titlePrefixTag = entity.titlePrefixTag
                if (titlePrefixTag == null) statement.bindNull(57) else statement.bindString(57, titlePrefixTag)
                statement.bindLong(58, entity.updated)
                val affiliatedProductUrl = entity.affiliatedProductUrl
                if (affiliatedProductUrl == null) statement.bindNull(59) else statement.bindString(59, affiliatedProductUrl)
                // Positions 59 to 62 close the list, and 62 must equal the placeholder count in
                // createQuery branch 22.
                statement.bindLong(60, if (entity.isVerified) 1L else 0L)
                val voucherLabelId = entity.voucherLabelId
                if (voucherLabelId == null) statement.bindNull(61) else statement.bindString(61, voucherLabelId)
                val htmlStrippedDescription = entity.htmlStrippedDescription
                if (htmlStrippedDescription == null) statement.bindNull(62) else statement.bindString(62, htmlStrippedDescription)
            }
            23 -> {
                entity as UserLight
                // The value here is a UserLight from the model package, not one of the entity
                // classes, and its fields fill the thirteen users columns. Because the query uses
                // INSERT OR IGNORE, these values are stored only when no clashing users row
                // already exists.
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.username)
                val title = entity.title
                if (title == null) statement.bindNull(3) else statement.bindString(3, title)
                val titleStyle = entity.titleStyle?.value
                if (titleStyle == null) statement.bindNull(4) else statement.bindString(4, titleStyle)
                // Two booleans follow: the title display flag and followable, each stored as 1 or
                // 0.
                statement.bindLong(5, if (entity.shouldDisplayTitleInThreadList) 1L else 0L)
                statement.bindLong(6, if (entity.followable) 1L else 0L)
                statement.bindString(7, entity.status)
                val iconListUrlString = entity.iconListUrl
                if (iconListUrlString == null) statement.bindNull(8) else statement.bindString(8, iconListUrlString)
                val iconDetailUrlString = entity.iconDetailUrl
                if (iconDetailUrlString == null) statement.bindNull(9) else statement.bindString(9, iconDetailUrlString)
                // joinedDateInMilliseconds fills users_joined.
                statement.bindLong(10, entity.joinedDateInMilliseconds)
                val userTypeIconUrlString = entity.userTypeIconUrl
                if (userTypeIconUrlString == null) statement.bindNull(11) else statement.bindString(11, userTypeIconUrlString)
                val userTypeExpiredIconUrlString = entity.userTypeExpiredIconUrl
                if (userTypeExpiredIconUrlString == null) statement.bindNull(12) else statement.bindString(12, userTypeExpiredIconUrlString)
                // flags is widened to Long.
                statement.bindLong(13, entity.flags.toLong())
            }
            24 -> {
                entity as PinnedThreadMetadataEntity
                // Two values: the thread id and hidden, stored as 1 or 0.
                statement.bindLong(1, entity.threadId)
                statement.bindLong(2, if (entity.hidden) 1L else 0L)
            }
            25 -> {
                entity as ReactionCountersEntity
                statement.bindLong(1, entity.commentId)
                // The reaction counts are Int values widened to Long.
                statement.bindLong(2, entity.like.toLong())
                statement.bindLong(3, entity.helpful.toLong())
                statement.bindLong(4, entity.funny.toLong())
            }
            26 -> {
                entity as ReferralCampaignAdditionalInfoEntity
                statement.bindLong(1, entity.threadId)
                statement.bindLong(2, entity.numberOfRefresh.toLong())
                val dateOfRefresh = entity.dateOfRefresh
                // dateOfRefresh is nullable and fills the date column.
                if (dateOfRefresh == null) statement.bindNull(3) else statement.bindLong(3, dateOfRefresh)
                val latestCode = entity.latestCode
                if (latestCode == null) statement.bindNull(4) else statement.bindString(4, latestCode)
                val latestLink = entity.latestLink
                if (latestLink == null) statement.bindNull(5) else statement.bindString(5, latestLink)
                statement.bindLong(6, entity.numberOfPosters.toLong())
                statement.bindLong(7, if (entity.isEndOfCampaign) 1L else 0L)
                // referralOfferType is required text.
                statement.bindString(8, entity.referralOfferType)
            }
            27 -> {
                entity as RichContentEntity
                // objectType is widened from Int; content and tagsInfo are required text.
                statement.bindLong(1, entity.objectId)
                statement.bindString(2, entity.content)
                statement.bindLong(3, entity.objectType.toLong())
                statement.bindString(4, entity.tagsInfo)
            }
            28 -> {
                entity as SearchHistoryItemEntity
                // The id, display id and destination hash are required text, and the date is a
                // Long.
                statement.bindString(1, entity.id)
                statement.bindLong(2, entity.dateInMillis)
                statement.bindString(3, entity.displayId)
                statement.bindString(4, entity.destinationHash)
                val onClickAnalyticsEventHash = entity.onClickAnalyticsEventHash
                if (onClickAnalyticsEventHash == null) statement.bindNull(5) else statement.bindString(5, onClickAnalyticsEventHash)
            }
            else -> {
                // Fallback branch: any tableIndex outside 0 to 28, negative values included, binds
                // a SearchDisplayEntity, matching the else query in createQuery.
                entity as SearchDisplayEntity
                statement.bindString(1, entity.id)
                val title = entity.title
                if (title == null) statement.bindNull(2) else statement.bindString(2, title)
                val imageUrl = entity.imageUrl
                if (imageUrl == null) statement.bindNull(3) else statement.bindString(3, imageUrl)
                // Template is bound before the image placeholder type here, the reverse of the
                // top_display branch, because this table's column list puts them in that order.
                val templateSqlValue = entity.template?.value
                if (templateSqlValue == null) statement.bindNull(4) else statement.bindString(4, templateSqlValue)
                val imagePlaceholderTypeSqlValue = entity.imagePlaceholderType?.value
                if (imagePlaceholderTypeSqlValue == null) statement.bindNull(5) else statement.bindString(5, imagePlaceholderTypeSqlValue)
                val subtitle = entity.subtitle
                if (subtitle == null) statement.bindNull(6) else statement.bindString(6, subtitle)
                val threadListType = entity.threadListType
                // threadListType is a nullable number widened with toLong.
                if (threadListType == null) statement.bindNull(7) else statement.bindLong(7, threadListType.toLong())
            }
        }
    }
}
