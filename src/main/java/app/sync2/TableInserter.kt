/*
 * Turns Room entity objects into rows for one of many SQLite tables, choosing the table by the
 * integer passed at construction. Room's EntityInsertionAdapter asks createQuery for the SQL text
 * when it compiles its shared statement. Then, for every entity handed to insert, it calls bind to
 * fill that statement's positional placeholders before running it. Both methods switch on the same
 * tableId, so each branch of bind must cast to the entity type its query expects and bind values
 * in the exact column order of that query. Ids 0 through 28 have their own branch, and any other
 * id falls back to the countries statement.
 */
package app.sync2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.dispatch.Converters
import app.entity.AdditionalInfoEntity
import app.entity.CountryEntity
import app.entity.CountryStatusEntity
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.DestinationUrlEntity
import app.entity.DisclaimerEntity
import app.entity.EventEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.GroupEntity
import app.entity.HeaderBannerEntity
import app.entity.HeaderBannerTagDisplayEntity
import app.entity.HeaderBannerTagEntity
import app.entity.KeywordEntity
import app.entity.KeywordListEntity
import app.entity.MerchantEntity
import app.entity.OcularOnClickEventEntity
import app.entity.PostedCommentListEntity
import app.entity.ReactionCountersEntity
import app.entity.ReferralCampaignCodeLinkEntity
import app.entity.RichContentEntity
import app.entity.SubscribedKeywordEntity
import app.entity.ThreadEntity
import app.entity.ThreadEventEntity
import app.entity.ThreadGroupEntity
import app.entity.ThreadLocationEntity
import app.entity.ThreadMetadata
import app.entity.TopDisplayEntity
import app.entity.UpdateEntity
import org.json.JSONArray

/**
 * Insertion adapter shared by several tables; [tableId] selects the table whose
 * query and column bindings are used.
 */
class TableInserter(database: RoomDatabase, private val tableId: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Returns the SQL for this instance's table. Because tableId is a constructor val that never
     * changes, the text is the same on every call, so Room can compile it once and reuse the
     * statement for later inserts. Each string lists its columns and the same number of ?
     * placeholders. The numbers bind passes to the statement are 1-based positions into that list,
     * so adding, removing or moving a column here requires the matching change in the
     * same-numbered branch of bind.
     */
    override fun createQuery(): String = when (tableId) {
        // For id 0, the four placeholders take a comment id and three counters, all bound as
        // longs. With INSERT OR REPLACE, a conflict on a unique or primary key makes SQLite delete
        // the old row and insert the new one, so a later sync overwrites earlier values instead of
        // failing.
        0 -> "INSERT OR REPLACE INTO `reaction_counters` (`reaction_counters_comment_id`,`reaction_counters_like`,`reaction_counters_helpful`,`reaction_counters_funny`) VALUES (?,?,?,?)"
        // Four columns: a string list-id hash, followed by comment id, posting date in
        // milliseconds and thread id, all bound as integers.
        1 -> "INSERT OR REPLACE INTO `posted_comment_lists` (`posted_comment_lists_list_id_hash`,`posted_comment_lists_comment_id`,`posted_comment_lists_posted_date_in_milliseconds`,`posted_comment_lists_thread_id`) VALUES (?,?,?,?)"
        // Id 2 and the else branch below produce the same statement, so an id outside 0 to 28
        // behaves exactly like id 2, both here and in bind.
        2 -> "INSERT OR REPLACE INTO `countries` (`countries_iso`,`countries_name`) VALUES (?,?)"
        // Three placeholders: an ISO code string, then two integer columns that bind fills from a
        // Boolean, as 1 or 0, and from a Long.
        3 -> "INSERT OR REPLACE INTO `country_lists` (`country_lists_country_iso`,`country_lists_is_top`,`country_lists_order`) VALUES (?,?,?)"
        // The widest statement apart from threads, with 42 columns and 42 placeholders, matched
        // one to one by positions 1 through 42 in branch 4 of bind. Almost every column is
        // nullable there, so a destination with only a hash and the two flags still inserts, with
        // SQL NULL in the rest.
        4 -> "INSERT OR REPLACE INTO `destinations` (`destinations_hash`,`destinations_destination_type`,`destinations_thread_additional_info_id`,`destinations_comment_children_id`,`destinations_comment_id`,`destinations_comment_parent_id`,`destinations_event_id`,`destinations_exploration_definition_id`,`destinations_group_id`,`destinations_bririnia_campaign_id`,`destinations_merchant_id`,`destinations_thread_id`,`destinations_thread_type`,`destinations_thread_update_id`,`destinations_user_id`,`destinations_append_debug_info_to_body`,`destinations_ask_for_history_item`,`destinations_body`,`destinations_canonical_url`,`destinations_field_name`,`destinations_field_type`,`destinations_group_name`,`destinations_hash_code`,`destinations_bririnia_campaign_url`,`destinations_pre_filled_fields_code`,`destinations_pre_filled_fields_description`,`destinations_pre_filled_fields_title`,`destinations_pre_filled_fields_url`,`destinations_pre_filled_fields_merchant_name`,`destinations_pre_filled_fields_merchant_image_url`,`destinations_pre_filled_fields_image_list`,`destinations_query`,`destinations_recipient`,`destinations_section`,`destinations_subject`,`destinations_tab`,`destinations_url`,`destinations_username`,`destinations_extra_tracking_information`,`destinations_web_view_screen_name`,`destinations_web_view_title`,`destinations_web_view_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Three columns: a string hash, the URL text and a sync date stored as an integer.
        5 -> "INSERT OR REPLACE INTO `destination_urls` (`destination_urls_hash`,`destination_urls_url`,`destination_urls_sync_date`) VALUES (?,?,?)"
        // Ten columns. Bind writes the whereabouts column as one converted string and the feed
        // flag as 1 or 0.
        6 -> "INSERT OR REPLACE INTO `exploration_definition` (`exploration_definition_id`,`exploration_definition_whereabouts`,`exploration_definition_tab_set_type`,`exploration_definition_filter_set_type`,`exploration_definition_analytics_screen_name`,`exploration_definition_top_display_id`,`exploration_definition_criteria_hash`,`exploration_definition_is_feed_for_you`,`exploration_definition_screen_view_pixel_url`,`exploration_definition_go_to_thread_id`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Five columns. Id and title are required in bind, while image URL, placeholder type and
        // template may be NULL.
        7 -> "INSERT OR REPLACE INTO `top_display` (`top_display_id`,`top_display_title`,`top_display_image_url`,`top_display_image_placeholder_type`,`top_display_template`) VALUES (?,?,?,?,?)"
        // Seventeen columns keyed by criteria_hash. The five only_ columns can hold NULL as well
        // as 0 or 1, because bind takes them from nullable Booleans.
        8 -> "INSERT OR REPLACE INTO `criteria` (`criteria_hash`,`criteria_query`,`criteria_tab`,`criteria_group_id`,`criteria_merchant_id`,`criteria_event_id`,`criteria_user_id`,`criteria_only_discussions`,`criteria_only_feedback`,`criteria_only_vouchers`,`criteria_only_non_expired`,`criteria_only_online`,`criteria_location_ids`,`criteria_min_price`,`criteria_max_price`,`criteria_whereabouts`,`criteria_unknown_fields`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Ids 9, 10 and 11 write a header banner, its tags and a tag's display. A tag row carries
        // the banner id and a display id, all as strings.
        9 -> "INSERT OR REPLACE INTO `header_banner` (`header_banner_id`,`header_banner_criteria_hash`,`header_banner_destination_hash`,`header_banner_display_type`,`header_banner_sync_date`) VALUES (?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `header_banner_tag` (`header_banner_tag_id`,`header_banner_tag_header_banner_id`,`header_banner_tag_destination_hash`,`header_banner_tag_display_id`,`header_banner_tag_on_click_analytics_event_hash`) VALUES (?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `header_banner_tag_display` (`header_banner_tag_display_display_id`,`header_banner_tag_display_title`,`header_banner_tag_display_image_url`,`header_banner_tag_display_template`,`header_banner_tag_display_image_placeholder_type`) VALUES (?,?,?,?,?)"
        // Three string columns, each bound without a null check, so all three must be non-null on
        // the entity.
        12 -> "INSERT OR REPLACE INTO `ocular_on_click_event` (`ocular_on_click_event_hash`,`ocular_on_click_event_event_name`,`ocular_on_click_event_event_data`) VALUES (?,?,?)"
        13 -> "INSERT OR REPLACE INTO `keywords` (`keywords_hash`,`keywords_flag`,`keywords_instant_email`,`keywords_label`,`keywords_temperature`) VALUES (?,?,?,?,?)"
        // Same shape as keywords, except that the first column is a numeric id bound as a long and
        // the hash moves to second place.
        14 -> "INSERT OR REPLACE INTO `subscribed_keywords` (`subscribed_keywords_id`,`subscribed_keywords_hash`,`subscribed_keywords_instant_email`,`subscribed_keywords_label`,`subscribed_keywords_temperature`) VALUES (?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `keyword_lists` (`keyword_lists_list_id`,`keyword_lists_keyword_hash`,`keyword_lists_order`) VALUES (?,?,?)"
        16 -> "INSERT OR REPLACE INTO `referral_campaign_code_link` (`referral_campaign_code_link_id`,`referral_campaign_code_link_thread_id`,`referral_campaign_code_link_code`,`referral_campaign_code_link_link`) VALUES (?,?,?,?)"
        17 -> "INSERT OR REPLACE INTO `thread_events` (`thread_events_event_id`,`thread_events_thread_id`) VALUES (?,?)"
        // Eighteen columns. Bind stores each of the two colours both as the original string and as
        // an integer value.
        18 -> "INSERT OR REPLACE INTO `events` (`events_id`,`events_background_color`,`events_background_color_int`,`events_dashboard_logos_smartphone_url`,`events_dashboard_logos_tablet_url`,`events_description`,`events_description_without_line_breaks`,`events_destination_hash`,`events_foreground_color`,`events_foreground_color_int`,`events_hero_banner_smartphone_url`,`events_hero_banner_table_url`,`events_icon_detail_url`,`events_icon_list_url`,`events_pepper_url`,`events_start_date`,`events_title`,`events_should_be_displayed_as_banner_in_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        19 -> "INSERT OR REPLACE INTO `additional_info` (`additional_info_id`,`additional_info_thread_id`,`additional_info_user_id`,`additional_info_can_edit`,`additional_info_can_like`,`additional_info_created`,`additional_info_liked`,`additional_info_likes`,`additional_info_status`,`additional_info_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Ids 19 to 21 write additional info, updates and disclaimers, each row carrying its own
        // id and a thread id.
        20 -> "INSERT OR REPLACE INTO `updates` (`updates_id`,`updates_thread_id`,`updates_can_edit`,`updates_created`,`updates_priority_update`,`updates_status`,`updates_top_update`,`updates_updated`) VALUES (?,?,?,?,?,?,?,?)"
        21 -> "INSERT OR REPLACE INTO `disclaimers` (`disclaimers_id`,`disclaimers_thread_id`,`disclaimers_icon_url`,`disclaimers_position`,`disclaimers_is_collapsed_by_default`,`disclaimers_sort_value`) VALUES (?,?,?,?,?,?)"
        // 62 columns, filled by positions 1 through 62 in branch 22 of bind. Only positions 8, 11,
        // 21, 23, 24, 30, 32 to 36, 38 to 43, 47, 48, 54, 57, 59, 61 and 62 can become NULL there.
        22 -> "INSERT OR REPLACE INTO `threads` (`threads_id`,`threads_main_group_id`,`threads_merchant_id`,`threads_type`,`threads_user_id`,`threads_is_shipping_free`,`threads_can_vote`,`threads_code`,`threads_comment_count`,`threads_thread_url`,`threads_discount`,`threads_display_price_as_free`,`threads_display_update_pending`,`threads_editable`,`threads_event_count`,`threads_expiration_date`,`threads_expired`,`threads_featured`,`threads_feed_item_date`,`threads_group_count`,`threads_group_display_summary`,`threads_hot_date`,`threads_icon_detail_url`,`threads_icon_list_url`,`threads_is_free_shipping_voucher`,`threads_is_hot`,`threads_is_nsfw`,`threads_is_super_hot`,`threads_is_trending`,`threads_product_url`,`threads_local`,`threads_next_best_price`,`threads_next_best_price_display`,`threads_origin`,`threads_percentage_off`,`threads_percentage_off_display`,`threads_previous_vote`,`threads_price`,`threads_price_display`,`threads_price_discount`,`threads_price_discount_display`,`threads_price_off`,`threads_price_off_display`,`threads_saved`,`threads_saved_at`,`threads_shareable_url`,`threads_shipping_price`,`threads_shipping_price_display`,`threads_show_bumped_status`,`threads_start_date`,`threads_status`,`threads_submitted`,`threads_sync_date`,`threads_temperature_level`,`threads_temperature_rating`,`threads_title`,`threads_title_prefix_tag`,`threads_updated`,`threads_affiliated_product_url`,`threads_is_verified`,`threads_voucher_label_id`,`threads_html_stripped_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // 38 columns of per-thread flags and insight values. Branch 23 of bind fills all 38 in
        // order and binds each flag as 1 or 0.
        23 -> "INSERT OR REPLACE INTO `thread_metadata` (`thread_metadata_id`,`thread_metadata_additional_info_count`,`thread_metadata_can_add_info`,`thread_metadata_can_add_update`,`thread_metadata_can_be_reported`,`thread_metadata_can_claim_code`,`thread_metadata_can_report_expired`,`thread_metadata_can_report_unexpired`,`thread_metadata_can_toggle_expiry`,`thread_metadata_claimed_code`,`thread_metadata_dispatched_from`,`thread_metadata_has_suggested_keywords`,`thread_metadata_has_suggestion_cards`,`thread_metadata_image_list_display_tracking_pixel`,`thread_metadata_insights_clicks`,`thread_metadata_insights_hours_before_next_update`,`thread_metadata_insights_minutes_before_next_update`,`thread_metadata_insights_views`,`thread_metadata_insights_visits`,`thread_metadata_is_locked`,`thread_metadata_is_probably_expired`,`thread_metadata_location_display`,`thread_metadata_location_ids`,`thread_metadata_location_summary`,`thread_metadata_locations_count`,`thread_metadata_must_user_be_logged_in_to_claim_code`,`thread_metadata_new_comments_count`,`thread_metadata_referral_campaign_id`,`thread_metadata_referral_campaign_icon_url`,`thread_metadata_reported`,`thread_metadata_reported_expired`,`thread_metadata_reported_unexpired`,`thread_metadata_should_claim_code_be_displayed`,`thread_metadata_show_first_deal_poster_banner`,`thread_metadata_subscribable`,`thread_metadata_subscribed`,`thread_metadata_tracking_pixel_url`,`thread_metadata_update_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Four columns. Bind widens object id and object type to integers and stores content and
        // tags info as text.
        24 -> "INSERT OR REPLACE INTO `rich_content` (`rich_content_object_id`,`rich_content_content`,`rich_content_object_type`,`rich_content_tags_info`) VALUES (?,?,?,?)"
        25 -> "INSERT OR REPLACE INTO `thread_groups` (`thread_groups_group_id`,`thread_groups_thread_id`) VALUES (?,?)"
        // 24 columns, matched by positions 1 through 24 in branch 26 of bind. Bind writes the
        // group's name into the column named groups_title at position 14.
        26 -> "INSERT OR REPLACE INTO `groups` (`groups_id`,`groups_active_deal_count`,`groups_active_voucher_count`,`groups_comment_count`,`groups_description`,`groups_description_without_line_breaks`,`groups_display_order`,`groups_flag`,`groups_hero_banner_smartphone_url`,`groups_hero_banner_tablet_url`,`groups_icon_detail_url`,`groups_icon_list_url`,`groups_default`,`groups_title`,`groups_pepper_url`,`groups_section_deals`,`groups_section_discussions`,`groups_sync_date`,`groups_thread_count`,`groups_thread_type_deal`,`groups_thread_type_deal_voucher`,`groups_thread_type_discussion_feedback`,`groups_thread_type_voucher`,`groups_thread_type_referral_offer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Eleven columns. Bind requires the id, both descriptions, the name and the url name; the
        // remaining URLs may be NULL.
        27 -> "INSERT OR REPLACE INTO `merchants` (`merchants_id`,`merchants_description`,`merchants_description_without_line_breaks`,`merchants_external_url`,`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`,`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`,`merchants_pepper_url`,`merchants_url_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Ids 17, 25 and 28 are two-column tables pairing an event, group or location id with a
        // thread id. Where the pair forms the key, INSERT OR REPLACE lets the same pair be written
        // again without a constraint error.
        28 -> "INSERT OR REPLACE INTO `thread_locations` (`thread_locations_location_id`,`thread_locations_thread_id`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `countries` (`countries_iso`,`countries_name`) VALUES (?,?)"
    }

    /**
     * Room calls this once per entity, after acquiring the statement compiled from createQuery and
     * before executing it. The value parameter is untyped, so each branch casts it to the entity
     * class its table expects. Passing another type makes the cast throw ClassCastException before
     * anything is bound. Positions are 1-based and must follow the column order of the matching
     * query string.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (tableId) {
            0 -> {
                // Each Int counter is widened with toLong because SupportSQLiteStatement binds
                // integers only as long. A comment id of 42 becomes 42L, and widening cannot
                // overflow.
                val e = value as ReactionCountersEntity
                statement.bindLong(1, e.commentId.toLong())
                statement.bindLong(2, e.like.toLong())
                statement.bindLong(3, e.helpful.toLong())
                statement.bindLong(4, e.funny.toLong())
            }
            1 -> {
                val e = value as PostedCommentListEntity
                // bindString takes a non-null String parameter, so listIdHash must be a non-null
                // type for this call to compile. A missing hash can never reach the database as
                // NULL.
                statement.bindString(1, e.listIdHash)
                // commentId and postedDate go to bindLong with no conversion, while threadId needs
                // toLong, so the first two are already Long values.
                statement.bindLong(2, e.commentId)
                statement.bindLong(3, e.postedDate)
                statement.bindLong(4, e.threadId.toLong())
            }
            2 -> {
                val e = value as CountryEntity
                statement.bindString(1, e.iso)
                // Both country columns are required strings. The else branch at the end repeats
                // these two bindings.
                statement.bindString(2, e.name)
            }
            3 -> {
                val e = value as CountryStatusEntity
                statement.bindString(1, e.countryIso)
                // SQLite has no Boolean type, so true is stored as 1 and false as 0. Any reader of
                // this column must map it back the same way.
                statement.bindLong(2, if (e.isActive) 1L else 0L)
                // lastUpdatedAt is already a Long and fills the third placeholder, which the query
                // names country_lists_order.
                statement.bindLong(3, e.lastUpdatedAt)
            }
            4 -> {
                val e = value as DestinationEntity
                // The hash is always bound as text. Apart from the two flags at positions 16 and
                // 17, it is the only non-null value in this branch.
                statement.bindString(1, e.hash)
                val enumVal = e.destinationType
                // Enum-like fields are stored by their value string rather than by ordinal or
                // name, and a missing one becomes SQL NULL. The same pattern recurs below for
                // fieldName, fieldType, section and tab.
                if (enumVal == null) statement.bindNull(2) else statement.bindString(2, enumVal.value)
                val intVal = e.threadAdditionalInfoId
                // The let returns the result of bindLong, which is Unit and never null, so the
                // elvis branch runs only when the field itself is null. Each nullable number is
                // therefore either widened and bound or bound as NULL, never both.
                intVal?.let { statement.bindLong(3, it.toLong()) } ?: statement.bindNull(3)
                val intVal2 = e.commentChildrenId
                intVal2?.let { statement.bindLong(4, it.toLong()) } ?: statement.bindNull(4)
                val intVal3 = e.commentId
                intVal3?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                val intVal4 = e.commentParentId
                intVal4?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
                val intVal5 = e.eventId
                intVal5?.let { statement.bindLong(7, it.toLong()) } ?: statement.bindNull(7)
                val strVal = e.explorationDefinitionId
                // explorationDefinitionId is bound as text, unlike the numeric ids around it, in
                // the same form that branch 6 writes into exploration_definition_id.
                strVal?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                val intVal6 = e.groupId
                intVal6?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
                val strVal2 = e.bririNiaCampaignId
                strVal2?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                val intVal7 = e.merchantId
                intVal7?.let { statement.bindLong(11, it.toLong()) } ?: statement.bindNull(11)
                val intVal8 = e.threadId
                intVal8?.let { statement.bindLong(12, it.toLong()) } ?: statement.bindNull(12)
                val threadType = e.threadType
                // The thread type is the one enum-like field here that is stored by its numeric id
                // through bindLong instead of by a value string, so this column holds an integer.
                if (threadType == null) statement.bindNull(13) else statement.bindLong(13, threadType.id)
                val intVal9 = e.threadUpdateId
                intVal9?.let { statement.bindLong(14, it.toLong()) } ?: statement.bindNull(14)
                val userId = e.userId
                userId?.let { statement.bindLong(15, it.toLong()) } ?: statement.bindNull(15)
                // These two flags are non-null Booleans written as 1 or 0, so columns 16 and 17
                // never hold NULL.
                statement.bindLong(16, if (e.appendDebugInfoToBody) 1L else 0L)
                statement.bindLong(17, if (e.askForHistoryItem) 1L else 0L)
                val strVal4 = e.body
                strVal4?.let { statement.bindString(18, it) } ?: statement.bindNull(18)
                val strVal5 = e.canonicalUrl
                strVal5?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
                val fieldName = e.fieldName
                if (fieldName == null) statement.bindNull(20) else statement.bindString(20, fieldName.value)
                val fieldType = e.fieldType
                if (fieldType == null) statement.bindNull(21) else statement.bindString(21, fieldType.value)
                val strVal6 = e.groupName
                strVal6?.let { statement.bindString(22, it) } ?: statement.bindNull(22)
                // hashCode is read as a property of the entity, not called as the hashCode()
                // function. It is a nullable string bound into destinations_hash_code.
                val strVal7 = e.hashCode
                strVal7?.let { statement.bindString(23, it) } ?: statement.bindNull(23)
                val strVal8 = e.bririNiaCampaignUrl
                strVal8?.let { statement.bindString(24, it) } ?: statement.bindNull(24)
                val strVal9 = e.preFilledFieldsCode
                strVal9?.let { statement.bindString(25, it) } ?: statement.bindNull(25)
                val strVal10 = e.preFilledFieldsDescription
                strVal10?.let { statement.bindString(26, it) } ?: statement.bindNull(26)
                val strVal11 = e.preFilledFieldsTitle
                strVal11?.let { statement.bindString(27, it) } ?: statement.bindNull(27)
                val strVal12 = e.preFilledFieldsUrl
                strVal12?.let { statement.bindString(28, it) } ?: statement.bindNull(28)
                val strVal13 = e.preFilledFieldsMerchantName
                strVal13?.let { statement.bindString(29, it) } ?: statement.bindNull(29)
                val strVal14 = e.preFilledFieldsMerchantImageUrl
                strVal14?.let { statement.bindString(30, it) } ?: statement.bindNull(30)
                val imgList = e.preFilledFieldsImageList
                // The image list is handed to JSONArray and bound as that array's JSON text. For a
                // list holding "a" and "b", the column receives ["a","b"]. A null list skips the
                // conversion and binds NULL.
                val imgListStr = imgList?.let { JSONArray(it).toString() }
                imgListStr?.let { statement.bindString(31, it) } ?: statement.bindNull(31)
                val strVal15 = e.query
                strVal15?.let { statement.bindString(32, it) } ?: statement.bindNull(32)
                val strVal16 = e.recipient
                strVal16?.let { statement.bindString(33, it) } ?: statement.bindNull(33)
                val section = e.section
                // section and tab are stored by value string, like destinationType. A null section
                // or tab leaves NULL at positions 34 and 36.
                if (section == null) statement.bindNull(34) else statement.bindString(34, section.value)
                val strVal17 = e.subject
                strVal17?.let { statement.bindString(35, it) } ?: statement.bindNull(35)
                val tab = e.tab
                if (tab == null) statement.bindNull(36) else statement.bindString(36, tab.value)
                val strVal18 = e.url
                strVal18?.let { statement.bindString(37, it) } ?: statement.bindNull(37)
                val strVal19 = e.username
                strVal19?.let { statement.bindString(38, it) } ?: statement.bindNull(38)
                val strVal20 = e.extraTrackingInformation
                strVal20?.let { statement.bindString(39, it) } ?: statement.bindNull(39)
                val strVal21 = e.webViewScreenName
                strVal21?.let { statement.bindString(40, it) } ?: statement.bindNull(40)
                val strVal22 = e.webViewTitle
                strVal22?.let { statement.bindString(41, it) } ?: statement.bindNull(41)
                val strVal23 = e.webViewUrl
                // Position 42 is the last placeholder of the destinations query. A new column
                // needs both a new ? there and a new binding here.
                strVal23?.let { statement.bindString(42, it) } ?: statement.bindNull(42)
            }
            5 -> {
                val e = value as DestinationUrlEntity
                statement.bindString(1, e.hash)
                statement.bindString(2, e.url)
                // syncDate is converted with toLong, so it is a narrower numeric type on this
                // entity; the value is widened unchanged.
                statement.bindLong(3, e.syncDate.toLong())
            }
            6 -> {
                val e = value as ExplorationDefinitionEntity
                // The id is required text. analyticsScreenName and criteriaHash below are likewise
                // bound without a null check.
                statement.bindString(1, e.id)
                // The whereabouts list is serialized to one string by Converters.whereaboutsToString. The
                // result is nullable and maps to SQL NULL.
                val wheresList = Converters.whereaboutsToString(e.whereabouts)
                wheresList?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                val tab = e.tabSetType
                // tabSetType and filterSetType are stored by their value strings, or as NULL when
                // absent.
                if (tab == null) statement.bindNull(3) else statement.bindString(3, tab.value)
                val filter = e.filterSetType
                if (filter == null) statement.bindNull(4) else statement.bindString(4, filter.value)
                statement.bindString(5, e.analyticsScreenName)
                val strVal = e.topDisplayId
                strVal?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                statement.bindString(7, e.criteriaHash)
                statement.bindLong(8, if (e.isFeedForYou) 1L else 0L)
                val pixelUrl = e.screenViewPixelUrl
                pixelUrl?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                val threadId = e.goToThreadId
                // goToThreadId is a nullable number widened to a long, so the column is NULL when
                // no thread id is set.
                threadId?.let { statement.bindLong(10, it.toLong()) } ?: statement.bindNull(10)
            }
            7 -> {
                val e = value as TopDisplayEntity
                // Id and title are required strings. The image URL, placeholder type and template
                // take NULL when their fields are null.
                statement.bindString(1, e.id)
                statement.bindString(2, e.title)
                val imgUrl = e.imageUrl
                imgUrl?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                val imgPlaceholder = e.imagePlaceholderType
                if (imgPlaceholder == null) statement.bindNull(4) else statement.bindString(4, imgPlaceholder.value)
                val template = e.template
                // Here the placeholder type fills position 4 and the template position 5, the
                // reverse of branch 11, because each branch follows its own query's column order.
                if (template == null) statement.bindNull(5) else statement.bindString(5, template.value)
            }
            8 -> {
                val e = value as CriteriaEntity
                // The hash is the only required value in this branch. Every other column may be
                // NULL.
                statement.bindString(1, e.hash)
                val q = e.query
                q?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                val tab = e.tab
                if (tab == null) statement.bindNull(3) else statement.bindString(3, tab.value)
                val groupId = e.groupId
                groupId?.let { statement.bindLong(4, it.toLong()) } ?: statement.bindNull(4)
                val merchantId = e.merchantId
                merchantId?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                val eventId = e.eventId
                eventId?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
                val userId = e.userId
                userId?.let { statement.bindLong(7, it.toLong()) } ?: statement.bindNull(7)
                val onlyDiscussions = e.onlyDiscussions
                // Each only_ filter is a nullable Boolean stored in three states: NULL when unset,
                // 1 when true and 0 when false. A reader can therefore tell an unspecified filter
                // apart from false.
                onlyDiscussions?.let { statement.bindLong(8, if (it) 1L else 0L) } ?: statement.bindNull(8)
                val onlyFeedback = e.onlyFeedback
                onlyFeedback?.let { statement.bindLong(9, if (it) 1L else 0L) } ?: statement.bindNull(9)
                val onlyVouchers = e.onlyVouchers
                onlyVouchers?.let { statement.bindLong(10, if (it) 1L else 0L) } ?: statement.bindNull(10)
                val onlyNonExpired = e.onlyNonExpired
                onlyNonExpired?.let { statement.bindLong(11, if (it) 1L else 0L) } ?: statement.bindNull(11)
                val onlyOnline = e.onlyOnline
                onlyOnline?.let { statement.bindLong(12, if (it) 1L else 0L) } ?: statement.bindNull(12)
                val locationIds = e.locationIds
                // locationIds is already a string on this entity and is stored unchanged, with no
                // list conversion.
                locationIds?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
                val minPrice = e.minPrice
                // minPrice and maxPrice are widened to longs, so a value of 150 is stored as the
                // integer 150; a missing value is stored as NULL.
                minPrice?.let { statement.bindLong(14, it.toLong()) } ?: statement.bindNull(14)
                val maxPrice = e.maxPrice
                maxPrice?.let { statement.bindLong(15, it.toLong()) } ?: statement.bindNull(15)
                // Whereabouts go through the same converter as branch 6, so both tables hold the
                // same string form.
                val wheresList = Converters.whereaboutsToString(e.whereabouts)
                wheresList?.let { statement.bindString(16, it) } ?: statement.bindNull(16)
                val unknownFields = e.unknownFields
                // unknownFields is a nullable string, bound as is at the last position, 17.
                unknownFields?.let { statement.bindString(17, it) } ?: statement.bindNull(17)
            }
            9 -> {
                val e = value as HeaderBannerEntity
                statement.bindString(1, e.id)
                // criteriaHash is required, while destinationHash may be null and then binds NULL.
                statement.bindString(2, e.criteriaHash)
                val destHash = e.destinationHash
                destHash?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                val displayType = e.displayType
                if (displayType == null) statement.bindNull(4) else statement.bindString(4, displayType.value)
                // syncDate is widened with toLong before binding.
                statement.bindLong(5, e.syncDate.toLong())
            }
            10 -> {
                val e = value as HeaderBannerTagEntity
                statement.bindString(1, e.id)
                statement.bindString(2, e.headerBannerId)
                val destHash = e.destinationHash
                destHash?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                statement.bindString(4, e.displayId)
                // displayId and onClickAnalyticsEventHash are non-null strings, so every tag row
                // carries both.
                statement.bindString(5, e.onClickAnalyticsEventHash)
            }
            11 -> {
                val e = value as HeaderBannerTagDisplayEntity
                statement.bindString(1, e.id)
                statement.bindString(2, e.title)
                val imgUrl = e.imageUrl
                imgUrl?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                val template = e.template
                // The template is bound at 4 and the placeholder type at 5, following this query's
                // column order, which is the opposite of branch 7.
                if (template == null) statement.bindNull(4) else statement.bindString(4, template.value)
                val imgPlaceholder = e.imagePlaceholderType
                if (imgPlaceholder == null) statement.bindNull(5) else statement.bindString(5, imgPlaceholder.value)
            }
            12 -> {
                val e = value as OcularOnClickEventEntity
                // All three columns are required strings. The event data is stored as whatever
                // text the entity holds.
                statement.bindString(1, e.hash)
                statement.bindString(2, e.eventName)
                statement.bindString(3, e.eventData)
            }
            13 -> {
                val e = value as KeywordEntity
                statement.bindString(1, e.hash)
                // flag and temperature are numbers widened with toLong, and the instant e-mail
                // setting is stored as 1 or 0.
                statement.bindLong(2, e.flag.toLong())
                statement.bindLong(3, if (e.instantEmail) 1L else 0L)
                // The keyword text goes into the fourth placeholder, which the query names
                // keywords_label. Branch 14 does the same.
                statement.bindString(4, e.keyword)
                statement.bindLong(5, e.temperature.toLong())
            }
            14 -> {
                val e = value as SubscribedKeywordEntity
                // The numeric id fills position 1 and the hash position 2. The remaining three
                // values match branch 13.
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.hash)
                statement.bindLong(3, if (e.instantEmail) 1L else 0L)
                statement.bindString(4, e.keyword)
                statement.bindLong(5, e.temperature.toLong())
            }
            15 -> {
                val e = value as KeywordListEntity
                statement.bindString(1, e.listId)
                statement.bindString(2, e.keywordHash)
                // order is widened to a long and stored as the third value, after the two string
                // keys.
                statement.bindLong(3, e.order.toLong())
            }
            16 -> {
                val e = value as ReferralCampaignCodeLinkEntity
                statement.bindLong(1, e.id.toLong())
                statement.bindLong(2, e.threadId.toLong())
                val code = e.code
                // code and link may each be null independently, giving NULL at position 3, 4 or
                // both.
                code?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                val link = e.link
                link?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            }
            17 -> {
                val e = value as ThreadEventEntity
                // Both ids are widened to longs. The row holds nothing but this event and thread
                // pair.
                statement.bindLong(1, e.eventId.toLong())
                statement.bindLong(2, e.threadId.toLong())
            }
            18 -> {
                val e = value as EventEntity
                // id goes to bindLong directly, so it is a Long on this entity, unlike the Int ids
                // of the two-column tables.
                statement.bindLong(1, e.id)
                statement.bindString(2, e.backgroundColor)
                // The background colour is stored twice: as its string at position 2 and as its
                // integer form at position 3. The foreground colour follows the same pattern at 9
                // and 10.
                statement.bindLong(3, e.backgroundColorInt.toLong())
                val dashD = e.dashboardLogosSmartphoneUrl
                dashD?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                val dashT = e.dashboardLogosTabletUrl
                dashT?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                statement.bindString(6, e.description)
                statement.bindString(7, e.descriptionWithoutLineBreaks)
                statement.bindString(8, e.destinationHash)
                statement.bindString(9, e.foregroundColor)
                statement.bindLong(10, e.foregroundColorInt.toLong())
                val heroS = e.heroBannerSmartphoneUrl
                heroS?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                val heroT = e.heroBannerTabletUrl
                heroT?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
                val iconD = e.iconDetailUrl
                iconD?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
                val iconL = e.iconListUrl
                iconL?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
                // siteUrl is nullable and fills position 15 of the events query.
                val pepper = e.siteUrl
                pepper?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
                // startDate is already a Long and is bound unconverted.
                statement.bindLong(16, e.startDate)
                statement.bindString(17, e.title)
                statement.bindLong(18, if (e.shouldBeDisplayedAsBannerInList) 1L else 0L)
            }
            19 -> {
                val e = value as AdditionalInfoEntity
                // All ten values are non-null. Ids and timestamps are bound as longs, the three
                // flags as 1 or 0, likes widened with toLong and status as text.
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.threadId)
                statement.bindLong(3, e.userId)
                statement.bindLong(4, if (e.canEdit) 1L else 0L)
                statement.bindLong(5, if (e.canLike) 1L else 0L)
                statement.bindLong(6, e.created)
                statement.bindLong(7, if (e.liked) 1L else 0L)
                statement.bindLong(8, e.likes.toLong())
                statement.bindString(9, e.status)
                statement.bindLong(10, e.updated)
            }
            20 -> {
                val e = value as UpdateEntity
                // Eight required values. Like branch 19, rows carry a Long id and a Long thread
                // id, and flags are stored as 1 or 0.
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.threadId)
                statement.bindLong(3, if (e.canEdit) 1L else 0L)
                statement.bindLong(4, e.created)
                statement.bindLong(5, if (e.priorityUpdate) 1L else 0L)
                statement.bindString(6, e.status)
                statement.bindLong(7, if (e.topUpdate) 1L else 0L)
                statement.bindLong(8, e.updated)
            }
            21 -> {
                val e = value as DisclaimerEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.threadId)
                statement.bindString(3, e.iconUrl)
                val pos = e.position
                // position is stored by its value string or as NULL. iconUrl and sortValue are
                // required strings.
                if (pos == null) statement.bindNull(4) else statement.bindString(4, pos.value)
                statement.bindLong(5, if (e.isCollapsedByDefault) 1L else 0L)
                statement.bindString(6, e.sortValue)
            }
            22 -> {
                val e = value as ThreadEntity
                // The first four ids are bound directly, so they are Longs here, while userId
                // needs toLong.
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.mainGroupId)
                statement.bindLong(3, e.merchantId)
                // typeId is the numeric thread type, bound as a long like the threadType id in
                // branch 4.
                statement.bindLong(4, e.typeId)
                statement.bindLong(5, e.userId.toLong())
                statement.bindLong(6, if (e.areShippingCostsFree) 1L else 0L)
                statement.bindLong(7, if (e.canVote) 1L else 0L)
                val code = e.code
                code?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                statement.bindLong(9, e.commentCount.toLong())
                statement.bindString(10, e.threadUrl)
                val discount = e.discount
                discount?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                statement.bindLong(12, if (e.displayPriceAsFree) 1L else 0L)
                statement.bindLong(13, if (e.displayUpdatePending) 1L else 0L)
                statement.bindLong(14, if (e.editable) 1L else 0L)
                statement.bindLong(15, e.eventCount.toLong())
                // expirationDate, featured, feedItemDate and the counts are widened with toLong.
                // hotDate, startDate, submitted and updated further down are bound directly.
                statement.bindLong(16, e.expirationDate.toLong())
                statement.bindLong(17, if (e.expired) 1L else 0L)
                statement.bindLong(18, e.featured.toLong())
                statement.bindLong(19, e.feedItemDate.toLong())
                statement.bindLong(20, e.groupCount.toLong())
                val gdSummary = e.groupDisplaySummary
                gdSummary?.let { statement.bindString(21, it) } ?: statement.bindNull(21)
                statement.bindLong(22, e.hotDate)
                val iconD = e.iconDetailUrl
                iconD?.let { statement.bindString(23, it) } ?: statement.bindNull(23)
                val iconL = e.iconListUrl
                iconL?.let { statement.bindString(24, it) } ?: statement.bindNull(24)
                statement.bindLong(25, if (e.isFreeShippingVoucher) 1L else 0L)
                statement.bindLong(26, if (e.isHot) 1L else 0L)
                statement.bindLong(27, if (e.isNsfw) 1L else 0L)
                statement.bindLong(28, if (e.isSuperHot) 1L else 0L)
                statement.bindLong(29, if (e.isTrending) 1L else 0L)
                val prodUrl = e.productUrl
                prodUrl?.let { statement.bindString(30, it) } ?: statement.bindNull(30)
                statement.bindLong(31, if (e.local) 1L else 0L)
                // Price values such as nextBestPrice, percentageOff, price, priceDiscount and
                // priceOff are stored as nullable text, each beside a separate display string, so
                // no numeric conversion happens here.
                val nextBestPrice = e.nextBestPrice
                nextBestPrice?.let { statement.bindString(32, it) } ?: statement.bindNull(32)
                val nextBestPriceDisplay = e.nextBestPriceDisplay
                nextBestPriceDisplay?.let { statement.bindString(33, it) } ?: statement.bindNull(33)
                val origin = e.origin
                origin?.let { statement.bindString(34, it) } ?: statement.bindNull(34)
                val percentageOff = e.percentageOff
                percentageOff?.let { statement.bindString(35, it) } ?: statement.bindNull(35)
                val percentageOffDisplay = e.percentageOffDisplay
                percentageOffDisplay?.let { statement.bindString(36, it) } ?: statement.bindNull(36)
                // previousVote is a required number widened with toLong.
                statement.bindLong(37, e.previousVote.toLong())
                val price = e.price
                price?.let { statement.bindString(38, it) } ?: statement.bindNull(38)
                val priceDisplay = e.priceDisplay
                priceDisplay?.let { statement.bindString(39, it) } ?: statement.bindNull(39)
                val priceDiscount = e.priceDiscount
                priceDiscount?.let { statement.bindString(40, it) } ?: statement.bindNull(40)
                val priceDiscountDisplay = e.priceDiscountDisplay
                priceDiscountDisplay?.let { statement.bindString(41, it) } ?: statement.bindNull(41)
                val priceOff = e.priceOff
                priceOff?.let { statement.bindString(42, it) } ?: statement.bindNull(42)
                val priceOffDisplay = e.priceOffDisplay
                priceOffDisplay?.let { statement.bindString(43, it) } ?: statement.bindNull(43)
                statement.bindLong(44, if (e.saved) 1L else 0L)
                statement.bindLong(45, e.savedAt.toLong())
                statement.bindString(46, e.shareableUrl)
                // shippingCosts and shippingCostsDisplay fill the columns the query calls
                // threads_shipping_price and threads_shipping_price_display.
                val shippingPrice = e.shippingCosts
                shippingPrice?.let { statement.bindString(47, it) } ?: statement.bindNull(47)
                val shippingPriceDisplay = e.shippingCostsDisplay
                shippingPriceDisplay?.let { statement.bindString(48, it) } ?: statement.bindNull(48)
                statement.bindLong(49, if (e.showBumpedStatus) 1L else 0L)
                statement.bindLong(50, e.startDate)
                statement.bindString(51, e.status)
                statement.bindLong(52, e.submitted)
                // syncDate is widened with toLong, the same handling it gets in branches 5, 9 and
                // 26.
                statement.bindLong(53, e.syncDate.toLong())
                val tempLevel = e.temperatureLevel
                tempLevel?.let { statement.bindString(54, it) } ?: statement.bindNull(54)
                statement.bindLong(55, e.temperatureRating.toLong())
                statement.bindString(56, e.title)
                val prefixTag = e.titlePrefixTag
                prefixTag?.let { statement.bindString(57, it) } ?: statement.bindNull(57)
                statement.bindLong(58, e.updated)
                val afProdUrl = e.affiliatedProductUrl
                afProdUrl?.let { statement.bindString(59, it) } ?: statement.bindNull(59)
                statement.bindLong(60, if (e.isVerified) 1L else 0L)
                val voucherId = e.voucherLabelId
                voucherId?.let { statement.bindString(61, it) } ?: statement.bindNull(61)
                val stripDesc = e.htmlStrippedDescription
                // Position 62 is the final placeholder of the threads query.
                stripDesc?.let { statement.bindString(62, it) } ?: statement.bindNull(62)
            }
            23 -> {
                val e = value as ThreadMetadata
                // id and the counts are widened with toLong, and every permission, report and
                // subscription flag in this branch is stored as 1 or 0.
                statement.bindLong(1, e.id.toLong())
                statement.bindLong(2, e.additionalInfoCount.toLong())
                statement.bindLong(3, if (e.canAddInfo) 1L else 0L)
                statement.bindLong(4, if (e.canAddUpdate) 1L else 0L)
                statement.bindLong(5, if (e.canBeReported) 1L else 0L)
                statement.bindLong(6, if (e.canClaimCode) 1L else 0L)
                statement.bindLong(7, if (e.canReportExpired) 1L else 0L)
                statement.bindLong(8, if (e.canReportUnexpired) 1L else 0L)
                statement.bindLong(9, if (e.canToggleExpiry) 1L else 0L)
                val claimedCode = e.claimedCode
                claimedCode?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                val dispatched = e.dispatchedFrom
                dispatched?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                statement.bindLong(12, if (e.hasSuggestedKeywords) 1L else 0L)
                statement.bindLong(13, if (e.hasSuggestionCards) 1L else 0L)
                val trackPixel = e.imageListDisplayTrackingPixel
                trackPixel?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
                // Insight clicks, views and visits are stored as nullable text, while the hours
                // and minutes before the next update are nullable numbers widened to longs.
                val clicks = e.insightsClicks
                clicks?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
                val hoursBefore = e.insightsHoursBeforeNextUpdate
                hoursBefore?.let { statement.bindLong(16, it.toLong()) } ?: statement.bindNull(16)
                val minBefore = e.insightsMinutesBeforeNextUpdate
                minBefore?.let { statement.bindLong(17, it.toLong()) } ?: statement.bindNull(17)
                val views = e.insightsViews
                views?.let { statement.bindString(18, it) } ?: statement.bindNull(18)
                val visits = e.insightsVisits
                visits?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
                statement.bindLong(20, if (e.isLocked) 1L else 0L)
                statement.bindLong(21, if (e.isProbablyExpired) 1L else 0L)
                val locDisplay = e.locationDisplay
                locDisplay?.let { statement.bindString(22, it) } ?: statement.bindNull(22)
                val locIds = e.locationIds
                locIds?.let { statement.bindString(23, it) } ?: statement.bindNull(23)
                val locSummary = e.locationSummary
                locSummary?.let { statement.bindString(24, it) } ?: statement.bindNull(24)
                statement.bindLong(25, e.locationsCount.toLong())
                statement.bindLong(26, if (e.mustUserBeLoggedInToClaimCode) 1L else 0L)
                statement.bindLong(27, e.newCommentsCount.toLong())
                val refCampId = e.referralCampaignId
                // referralCampaignId is nullable and passed to bindLong without toLong, so it is
                // already a Long.
                refCampId?.let { statement.bindLong(28, it) } ?: statement.bindNull(28)
                val refCampIconUrl = e.referralCampaignIconUrl
                refCampIconUrl?.let { statement.bindString(29, it) } ?: statement.bindNull(29)
                statement.bindLong(30, if (e.reported) 1L else 0L)
                statement.bindLong(31, if (e.reportedExpired) 1L else 0L)
                statement.bindLong(32, if (e.reportedUnexpired) 1L else 0L)
                statement.bindLong(33, if (e.shouldClaimCodeBeDisplayed) 1L else 0L)
                statement.bindLong(34, if (e.showFirstDealPosterBanner) 1L else 0L)
                statement.bindLong(35, if (e.subscribable) 1L else 0L)
                statement.bindLong(36, if (e.subscribed) 1L else 0L)
                val trackingPixUrl = e.trackingPixelUrl
                trackingPixUrl?.let { statement.bindString(37, it) } ?: statement.bindNull(37)
                // updateCount at position 38 is the last placeholder of the thread_metadata query.
                statement.bindLong(38, e.updateCount.toLong())
            }
            24 -> {
                val e = value as RichContentEntity
                // objectId and objectType are widened to longs. content and tagsInfo are required
                // strings stored unchanged.
                statement.bindLong(1, e.objectId.toLong())
                statement.bindString(2, e.content)
                statement.bindLong(3, e.objectType.toLong())
                statement.bindString(4, e.tagsInfo)
            }
            25 -> {
                val e = value as ThreadGroupEntity
                statement.bindLong(1, e.groupId.toLong())
                statement.bindLong(2, e.threadId.toLong())
            }
            26 -> {
                val e = value as GroupEntity
                // id is a Long bound directly, while the counts, display order and flag are
                // widened with toLong.
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.activeDealCount.toLong())
                statement.bindLong(3, e.activeVoucherCount.toLong())
                statement.bindLong(4, e.commentCount.toLong())
                val description = e.description
                description?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                val descriptionNoBreaks = e.descriptionWithoutLineBreaks
                descriptionNoBreaks?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, e.displayOrder.toLong())
                statement.bindLong(8, e.flag.toLong())
                val heroS = e.heroBannerSmartphoneUrl
                heroS?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                val heroT = e.heroBannerTabletUrl
                heroT?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                val iconD = e.iconDetailUrl
                iconD?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
                val iconL = e.iconListUrl
                iconL?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
                statement.bindLong(13, if (e.isDefault) 1L else 0L)
                // The group's name fills position 14, which the query names groups_title. The
                // nullable URL bound next fills position 15.
                statement.bindString(14, e.name)
                val pepper = e.pepperUrl
                pepper?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
                statement.bindLong(16, if (e.sectionDeals) 1L else 0L)
                statement.bindLong(17, if (e.sectionDiscussions) 1L else 0L)
                statement.bindLong(18, e.syncDate.toLong())
                statement.bindLong(19, e.threadCount.toLong())
                // The five thread-type switches at positions 20 through 24 are stored as 1 or 0,
                // in the same order as the query.
                statement.bindLong(20, if (e.threadTypeDeal) 1L else 0L)
                statement.bindLong(21, if (e.threadTypeDealVoucher) 1L else 0L)
                statement.bindLong(22, if (e.threadTypeDiscussionFeedback) 1L else 0L)
                statement.bindLong(23, if (e.threadTypeVoucher) 1L else 0L)
                statement.bindLong(24, if (e.threadTypeReferralOffer) 1L else 0L)
            }
            27 -> {
                val e = value as MerchantEntity
                // id is a Long. Description, its line-break-free copy, name and urlName are bound
                // without null checks, while the URLs may be NULL.
                statement.bindLong(1, e.id)
                statement.bindString(2, e.description)
                statement.bindString(3, e.descriptionWithoutLineBreaks)
                val extUrl = e.externalUrl
                extUrl?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                val heroS = e.heroBannerSmartphoneUrl
                heroS?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                val heroT = e.heroBannerTabletUrl
                heroT?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
                val iconD = e.iconDetailUrl
                iconD?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                val iconL = e.iconListUrl
                iconL?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                statement.bindString(9, e.name)
                val pepper = e.pepperUrl
                pepper?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                // urlName at position 11 is the last placeholder of the merchants query.
                statement.bindString(11, e.urlName)
            }
            28 -> {
                val e = value as ThreadLocationEntity
                // Location id and thread id are both widened to longs.
                statement.bindLong(1, e.locationId.toLong())
                statement.bindLong(2, e.threadId.toLong())
            }
            else -> {
                // Reached for any id other than 0 through 28. It casts to CountryEntity and binds
                // exactly like branch 2, matching the fallback query in createQuery.
                val e = value as CountryEntity
                statement.bindString(1, e.iso)
                statement.bindString(2, e.name)
            }
        }
    }
}
