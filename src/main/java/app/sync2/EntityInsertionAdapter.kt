/*
 * Writes entity objects into a Room database through one Room EntityInsertionAdapter subclass,
 * with the target table chosen once at construction by an integer index. Room compiles the SQL
 * returned by createQuery into a statement and then calls bind once for each entity being
 * inserted. For any one index the two methods must agree in two ways: bind casts to the entity
 * type that belongs to that table, and it fills the 1-based parameter positions in the same order
 * as the column list in the query. Indices 0 through 28 each select their own query, and every
 * other index writes key/value rows into anonymous_user_data. Most branches use INSERT OR REPLACE,
 * while index 27 uses INSERT OR IGNORE with only part of the users columns.
 */
package app.sync2

import androidx.sqlite.db.SupportSQLiteStatement
import app.dispatch.Converters
import app.entity.*
import app.model2.UserLight
import org.json.JSONArray
import app.preferences.entity.NotificationEntity
import androidx.room.RoomDatabase
/**
 * The class keeps no per-row state. Its only field is the table index, so one instance serves
 * exactly one insert statement, and each table needs its own instance. The element type is Any so
 * that a single class can accept every entity type. The actual type check happens later, in the
 * casts inside bind and its helpers, which means a mismatched entity fails only when it is bound,
 * not at compile time.
 */
class EntityInsertionAdapter : androidx.room.EntityInsertionAdapter<Any> {

    // Selects the table this adapter writes to; any value outside 0..28 targets anonymous_user_data.
    @JvmField
    val tableIndex: Int

    /**
     * The index defaults to 29, which no numbered branch in createQuery or bind handles. An
     * adapter built with this constructor therefore always inserts NotificationEntity rows into
     * anonymous_user_data.
     */
    constructor(database: RoomDatabase) : super(database) {
        tableIndex = 29
    }

    /**
     * The index is stored without any range check. Values 0 through 28 select a specific branch
     * below. Any other value, such as 30 or -1, behaves exactly like the one-argument constructor
     * and writes to anonymous_user_data.
     */
    constructor(database: RoomDatabase, tableIndex: Int) : super(database) {
        this.tableIndex = tableIndex
    }

    /**
     * Room calls this method to get the SQL text it compiles into the statement that it later
     * passes to bind. The text is obtained per statement rather than per row, and tableIndex never
     * changes, so the query and the bind branch stay paired for the whole life of the adapter.
     * Each query lists its columns explicitly. The position of a column in that list, not its
     * name, decides which bind index fills it.
     */
    override fun createQuery(): String {
        return when (tableIndex) {
            // This query has ten columns, filled by positions 1 to 10 in bind case 0. slot_id is
            // at 6 and the nullable path is at 7. If a column is inserted or reordered here, every
            // later bind position in case 0 shifts by one.
            0 -> "INSERT OR REPLACE INTO `thread_image_lists` (`thread_image_lists_id`,`thread_image_lists_thread_id`,`thread_image_lists_image_url`,`thread_image_lists_sort_value`,`thread_image_lists_name`,`thread_image_lists_slot_id`,`thread_image_lists_path`,`thread_image_lists_version`,`thread_image_lists_height`,`thread_image_lists_width`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            // This query has sixty-two columns, filled in the same order by positions 1 to 62 in
            // bind case 1. Several entity fields have names that differ from their columns: typeId
            // fills threads_type, areShippingCostsFree fills threads_is_shipping_free, and
            // shippingCosts fills threads_shipping_price. Any change here therefore has to be
            // mirrored by position, not by matching names.
            1 -> "INSERT OR REPLACE INTO `threads` (`threads_id`,`threads_main_group_id`,`threads_merchant_id`,`threads_type`,`threads_user_id`,`threads_is_shipping_free`,`threads_can_vote`,`threads_code`,`threads_comment_count`,`threads_thread_url`,`threads_discount`,`threads_display_price_as_free`,`threads_display_update_pending`,`threads_editable`,`threads_event_count`,`threads_expiration_date`,`threads_expired`,`threads_featured`,`threads_feed_item_date`,`threads_group_count`,`threads_group_display_summary`,`threads_hot_date`,`threads_icon_detail_url`,`threads_icon_list_url`,`threads_is_free_shipping_voucher`,`threads_is_hot`,`threads_is_nsfw`,`threads_is_super_hot`,`threads_is_trending`,`threads_product_url`,`threads_local`,`threads_next_best_price`,`threads_next_best_price_display`,`threads_origin`,`threads_percentage_off`,`threads_percentage_off_display`,`threads_previous_vote`,`threads_price`,`threads_price_display`,`threads_price_discount`,`threads_price_discount_display`,`threads_price_off`,`threads_price_off_display`,`threads_saved`,`threads_saved_at`,`threads_shareable_url`,`threads_shipping_price`,`threads_shipping_price_display`,`threads_show_bumped_status`,`threads_start_date`,`threads_status`,`threads_submitted`,`threads_sync_date`,`threads_temperature_level`,`threads_temperature_rating`,`threads_title`,`threads_title_prefix_tag`,`threads_updated`,`threads_affiliated_product_url`,`threads_is_verified`,`threads_voucher_label_id`,`threads_html_stripped_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // This is a two-column link row. The group id is first and the thread id second, both
            // here and in bind case 2, so swapping them in only one place would store each id in
            // the other's column without raising an error.
            2 -> "INSERT OR REPLACE INTO `thread_groups` (`thread_groups_group_id`,`thread_groups_thread_id`) VALUES (?,?)"
            // This query has twenty-four columns. groups_title is filled from the entity's name
            // field at position 14. groups_sync_date at 18 receives syncDate widened to a Long.
            3 -> "INSERT OR REPLACE INTO `groups` (`groups_id`,`groups_active_deal_count`,`groups_active_voucher_count`,`groups_comment_count`,`groups_description`,`groups_description_without_line_breaks`,`groups_display_order`,`groups_flag`,`groups_hero_banner_smartphone_url`,`groups_hero_banner_tablet_url`,`groups_icon_detail_url`,`groups_icon_list_url`,`groups_default`,`groups_title`,`groups_pepper_url`,`groups_section_deals`,`groups_section_discussions`,`groups_sync_date`,`groups_thread_count`,`groups_thread_type_deal`,`groups_thread_type_deal_voucher`,`groups_thread_type_discussion_feedback`,`groups_thread_type_voucher`,`groups_thread_type_referral_offer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Eleven columns. The two *_uri columns at positions 7 and 8 are filled from the
            // entity's iconDetailUrl and iconListUrl fields.
            4 -> "INSERT OR REPLACE INTO `merchants` (`merchants_id`,`merchants_description`,`merchants_description_without_line_breaks`,`merchants_external_url`,`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`,`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`,`merchants_pepper_url`,`merchants_url_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            5 -> "INSERT OR REPLACE INTO `search_history_item` (`search_history_item_id`,`search_history_item_date_in_millis`,`search_history_item_display_id`,`search_history_item_destination_hash`,`search_history_item_on_click_analytics_event_hash`) VALUES (?,?,?,?,?)"
            // Twelve columns. The second column, whose name ends in _hash, receives the entity's
            // searchCriteriaHash in bind case 6, and the last column receives
            // onClickOcularEventHash.
            6 -> "INSERT OR REPLACE INTO `search_section_item_thread_suggestions` (`search_section_item_thread_suggestions_id`,`search_section_item_thread_suggestions_hash`,`search_section_item_thread_suggestions_search_section_item_id`,`search_section_item_thread_suggestions_display_thread_id`,`search_section_item_thread_suggestions_destination_hash`,`search_section_item_thread_suggestions_display_order`,`search_section_item_thread_suggestions_display_type`,`search_section_item_thread_suggestions_image_url`,`search_section_item_thread_suggestions_impression_tracking_pixel_url`,`search_section_item_thread_suggestions_line1`,`search_section_item_thread_suggestions_line2`,`search_section_item_thread_suggestions_on_click_analytics_event_hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            // Seventeen columns, with criteria_hash first. Most of the filter columns are
            // nullable, so a stored row can tell an unset filter (NULL) apart from one explicitly
            // set to 0 or false.
            7 -> "INSERT OR REPLACE INTO `criteria` (`criteria_hash`,`criteria_query`,`criteria_tab`,`criteria_group_id`,`criteria_merchant_id`,`criteria_event_id`,`criteria_user_id`,`criteria_only_discussions`,`criteria_only_feedback`,`criteria_only_vouchers`,`criteria_only_non_expired`,`criteria_only_online`,`criteria_location_ids`,`criteria_min_price`,`criteria_max_price`,`criteria_whereabouts`,`criteria_unknown_fields`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            8 -> "INSERT OR REPLACE INTO `ocular_on_click_event` (`ocular_on_click_event_hash`,`ocular_on_click_event_event_name`,`ocular_on_click_event_event_data`) VALUES (?,?,?)"
            // Four columns. search_list_order and search_list_sync_date are bound as integers at
            // positions 3 and 4.
            9 -> "INSERT OR REPLACE INTO `search_list` (`search_list_criteria_hash`,`search_list_section_id`,`search_list_order`,`search_list_sync_date`) VALUES (?,?,?,?)"
            10 -> "INSERT OR REPLACE INTO `search_section` (`search_section_id`,`search_section_title`,`search_section_analytics_id`,`search_section_should_display_section`,`search_section_view_all_destination_hash`,`search_section_view_all_on_click_analytics_event_hash`) VALUES (?,?,?,?,?,?)"
            11 -> "INSERT OR REPLACE INTO `search_section_item` (`search_section_item_id`,`search_section_item_display_id`,`search_section_item_destination_hash`,`search_section_item_on_click_analytics_event_hash`) VALUES (?,?,?,?)"
            // In this query the template column comes before the placeholder type. top_display at
            // index 17 lists the same two fields in the opposite order.
            12 -> "INSERT OR REPLACE INTO `search_display` (`search_display_id`,`search_display_title`,`search_display_image_url`,`search_display_template`,`search_display_image_placeholder_type`,`search_display_subtitle`,`search_display_thread_list_type`) VALUES (?,?,?,?,?,?,?)"
            13 -> "INSERT OR REPLACE INTO `search_section_and_section_items_join` (`search_section_and_section_items_join_criteria_hash`,`search_section_and_section_items_join_section_id`,`search_section_and_section_items_join_section_item_id`,`search_section_and_section_items_join_order`,`search_section_and_section_items_join_sync_date`) VALUES (?,?,?,?,?)"
            // Forty-two columns, most of them nullable. Bind case 14 fills them by position,
            // turning enum-like fields into their value strings and threadType into its numeric
            // id.
            14 -> "INSERT OR REPLACE INTO `destinations` (`destinations_hash`,`destinations_destination_type`,`destinations_thread_additional_info_id`,`destinations_comment_children_id`,`destinations_comment_id`,`destinations_comment_parent_id`,`destinations_event_id`,`destinations_exploration_definition_id`,`destinations_group_id`,`destinations_bririnia_campaign_id`,`destinations_merchant_id`,`destinations_thread_id`,`destinations_thread_type`,`destinations_thread_update_id`,`destinations_user_id`,`destinations_append_debug_info_to_body`,`destinations_ask_for_history_item`,`destinations_body`,`destinations_canonical_url`,`destinations_field_name`,`destinations_field_type`,`destinations_group_name`,`destinations_hash_code`,`destinations_bririnia_campaign_url`,`destinations_pre_filled_fields_code`,`destinations_pre_filled_fields_description`,`destinations_pre_filled_fields_title`,`destinations_pre_filled_fields_url`,`destinations_pre_filled_fields_merchant_name`,`destinations_pre_filled_fields_merchant_image_url`,`destinations_pre_filled_fields_image_list`,`destinations_query`,`destinations_recipient`,`destinations_section`,`destinations_subject`,`destinations_tab`,`destinations_url`,`destinations_username`,`destinations_extra_tracking_information`,`destinations_web_view_screen_name`,`destinations_web_view_title`,`destinations_web_view_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            15 -> "INSERT OR REPLACE INTO `destination_urls` (`destination_urls_hash`,`destination_urls_url`,`destination_urls_sync_date`) VALUES (?,?,?)"
            // Ten columns. The whereabouts column at position 2 stores the string produced by
            // Converters.whereaboutsToString in bind case 16.
            16 -> "INSERT OR REPLACE INTO `exploration_definition` (`exploration_definition_id`,`exploration_definition_whereabouts`,`exploration_definition_tab_set_type`,`exploration_definition_filter_set_type`,`exploration_definition_analytics_screen_name`,`exploration_definition_top_display_id`,`exploration_definition_criteria_hash`,`exploration_definition_is_feed_for_you`,`exploration_definition_screen_view_pixel_url`,`exploration_definition_go_to_thread_id`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            17 -> "INSERT OR REPLACE INTO `top_display` (`top_display_id`,`top_display_title`,`top_display_image_url`,`top_display_image_placeholder_type`,`top_display_template`) VALUES (?,?,?,?,?)"
            // Eleven columns. This has the same shape as the query at index 6, minus the criteria
            // hash and section item id, with a numeric thread id at position 3. It is filled by
            // bindThreadSuggestion.
            18 -> "INSERT OR REPLACE INTO `thread_suggestions` (`thread_suggestions_id`,`thread_suggestions_display_thread_id`,`thread_suggestions_thread_id`,`thread_suggestions_destination_hash`,`thread_suggestions_display_order`,`thread_suggestions_display_type`,`thread_suggestions_image_url`,`thread_suggestions_impression_tracking_pixel_url`,`thread_suggestions_line1`,`thread_suggestions_line2`,`thread_suggestions_on_click_analytics_event_hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            19 -> "INSERT OR REPLACE INTO `tier_level_info` (`tier_level_info_tier_level`,`tier_level_info_position`,`tier_level_info_name`,`tier_level_info_short_name`,`tier_level_info_threshold`) VALUES (?,?,?,?,?)"
            // Ten columns. The last four store the parts of the entity's text object, filled by
            // bindTierLevelRewards.
            20 -> "INSERT OR REPLACE INTO `tier_level_rewards` (`tier_level_rewards_id`,`tier_level_rewards_tier_level`,`tier_level_rewards_position`,`tier_level_rewards_icon_url`,`tier_level_rewards_text_full`,`tier_level_rewards_is_live`,`tier_level_rewards_text_rich_content_object_id`,`tier_level_rewards_text_rich_content_content`,`tier_level_rewards_text_rich_content_object_type`,`tier_level_rewards_text_rich_content_tags_info`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            21 -> "INSERT OR REPLACE INTO `user_actions` (`user_actions_id`,`user_actions_thread_id`,`user_actions_type_id`,`user_actions_user_id`,`user_actions_destination_hash`,`user_actions_force_generic_display`,`user_actions_image_uri`,`user_actions_text`,`user_actions_updated`,`user_actions_thread_tracking_pixel_url`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            22 -> "INSERT OR REPLACE INTO `user_activities` (`user_activities_id`,`user_activities_badge_id`,`user_activities_thread_id`,`user_activities_type_id`,`user_activities_created`,`user_activities_destination_hash`,`user_activities_display_type`,`user_activities_icon`,`user_activities_line1`,`user_activities_line2`,`user_activities_line3`,`user_activities_read`,`user_activities_thread_tracking_pixel_url`,`user_activities_sync_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Twenty-seven columns. This is the full users row, written by bindUser and replacing
            // any row it conflicts with.
            23 -> "INSERT OR REPLACE INTO `users` (`users_id`,`users_best_badge`,`users_active_thread_count`,`users_can_ignore`,`users_comment_count`,`users_comments_per_day`,`users_description`,`users_flags`,`users_followable`,`users_followed`,`users_has_profile_user_type_banner`,`users_has_thread_user_type_banner`,`users_icon_detail_url`,`users_icon_list_url`,`users_ignored`,`users_joined`,`users_likes_received`,`users_messageable`,`users_pepper_url`,`users_should_display_title_in_thread_list`,`users_status`,`users_thread_count`,`users_title`,`users_title_style`,`users_user_type_expired_icon_url`,`users_user_type_icon_url`,`users_username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            24 -> "INSERT OR REPLACE INTO `user_statistics` (`user_statistics_id`,`user_statistics_average_deal_temp`,`user_statistics_comment_count`,`user_statistics_deal_comment_count`,`user_statistics_deal_count`,`user_statistics_discussion_comment_count`,`user_statistics_discussion_count`,`user_statistics_follower_count`,`user_statistics_hottest_deal_temp`,`user_statistics_like_count`,`user_statistics_percentage_of_hot_deals`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            25 -> "INSERT OR REPLACE INTO `users_top_badges` (`users_top_badges_badge_id`,`users_top_badges_user_id`,`users_top_badges_order`) VALUES (?,?,?)"
            26 -> "INSERT OR REPLACE INTO `user_type_banners` (`user_type_banners_user_id`,`user_type_banners_background_style`,`user_type_banners_banner_display_type`,`user_type_banners_banner_type`,`user_type_banners_button_1_text`,`user_type_banners_button_2_text`,`user_type_banners_caption`,`user_type_banners_description`,`user_type_banners_destination_1`,`user_type_banners_destination_2`,`user_type_banners_expanded_by_default`,`user_type_banners_icon_url`,`user_type_banners_tag`,`user_type_banners_title`,`user_type_banners_title_style`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Unlike index 23, which writes to the same table, this uses INSERT OR IGNORE with 13
            // of the users columns in their own order. If the insert would break a uniqueness
            // constraint, SQLite skips it and keeps the existing row unchanged. A newly created
            // row gets only these thirteen columns, and the others take their table defaults. This
            // lets a lighter user record be stored without overwriting a fuller row written
            // through index 23.
            27 -> "INSERT OR IGNORE INTO `users` (`users_id`,`users_username`,`users_title`,`users_title_style`,`users_should_display_title_in_thread_list`,`users_followable`,`users_status`,`users_icon_list_url`,`users_icon_detail_url`,`users_joined`,`users_user_type_icon_url`,`users_user_type_expired_icon_url`,`users_flags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Four columns, filled by bindUserList. The list id is a string and the user id is an
            // integer.
            28 -> "INSERT OR REPLACE INTO `user_lists` (`user_lists_list_id`,`user_lists_user_id`,`user_lists_order`,`user_lists_query`) VALUES (?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `anonymous_user_data` (`anonymous_user_data_key`,`anonymous_user_data_value`) VALUES (?,?)"
        }
    }

    /**
     * Room calls this once per entity, after preparing the compiled statement and before executing
     * it. Positions are 1-based, as SupportSQLiteStatement requires. Every position in the chosen
     * query is bound on every call, with nullable values going through bindNull rather than being
     * skipped. The statement is reused across rows and keeps earlier bindings until they are
     * overwritten, so a skipped slot could carry a value over from the previous entity.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                // This cast both checks the type and smart-casts entity for the rest of the
                // branch. If the caller passes an object that does not match this table index, a
                // ClassCastException is thrown before anything is bound, so nothing is executed
                // for that entity.
                entity as ThreadImageListEntity
                statement.bindString(1, entity.id)
                statement.bindLong(2, entity.threadId)
                statement.bindString(3, entity.imageUrl)
                statement.bindLong(4, entity.sortValue)
                statement.bindString(5, entity.name)
                statement.bindString(6, entity.slotId)
                // Nullable strings all follow the same pattern. The value is read once into a
                // local, so the null check and the bind use the same value, and then either
                // bindNull or bindString is called. In this table, path is the only nullable
                // column.
                val path = entity.path
                if (path == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, path)
                }
                // Int fields are widened with toLong because SupportSQLiteStatement binds all
                // integers through bindLong. The stored number does not change, for example a
                // width of 640 is stored as 640.
                statement.bindLong(8, entity.version.toLong())
                statement.bindLong(9, entity.height.toLong())
                statement.bindLong(10, entity.width.toLong())
            }
            1 -> {
                entity as ThreadEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.mainGroupId)
                statement.bindLong(3, entity.merchantId)
                statement.bindLong(4, entity.typeId)
                statement.bindLong(5, entity.userId)
                // SQLite has no boolean type, so every non-null Boolean in this method is stored
                // as 1 for true and 0 for false. For example, areShippingCostsFree = true binds 1
                // at position 6.
                statement.bindLong(6, if (entity.areShippingCostsFree) 1L else 0L)
                statement.bindLong(7, if (entity.canVote) 1L else 0L)
                val code = entity.code
                if (code == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, code)
                }
                statement.bindLong(9, entity.commentCount.toLong())
                // Non-nullable Kotlin strings go straight to bindString. Their type already rules
                // out null, so no bindNull branch is needed.
                statement.bindString(10, entity.threadUrl)
                val discount = entity.discount
                if (discount == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, discount)
                }
                statement.bindLong(12, if (entity.displayPriceAsFree) 1L else 0L)
                statement.bindLong(13, if (entity.displayUpdatePending) 1L else 0L)
                statement.bindLong(14, if (entity.editable) 1L else 0L)
                statement.bindLong(15, entity.eventCount.toLong())
                statement.bindLong(16, entity.expirationDate)
                statement.bindLong(17, if (entity.expired) 1L else 0L)
                // featured is bound as an integer, not through the 1/0 boolean conversion used for
                // the neighbouring flags.
                statement.bindLong(18, entity.featured.toLong())
                statement.bindLong(19, entity.feedItemDate)
                statement.bindLong(20, entity.groupCount.toLong())
                val groupDisplaySummary = entity.groupDisplaySummary
                if (groupDisplaySummary == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, groupDisplaySummary)
                }
                statement.bindLong(22, entity.hotDate)
                val iconDetailUrl = entity.iconDetailUrl
                if (iconDetailUrl == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, iconDetailUrl)
                }
                val iconListUrl = entity.iconListUrl
                if (iconListUrl == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, iconListUrl)
                }
                statement.bindLong(25, if (entity.isFreeShippingVoucher) 1L else 0L)
                statement.bindLong(26, if (entity.isHot) 1L else 0L)
                statement.bindLong(27, if (entity.isNsfw) 1L else 0L)
                statement.bindLong(28, if (entity.isSuperHot) 1L else 0L)
                statement.bindLong(29, if (entity.isTrending) 1L else 0L)
                val productUrl = entity.productUrl
                if (productUrl == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, productUrl)
                }
                statement.bindLong(31, if (entity.local) 1L else 0L)
                val nextBestPrice = entity.nextBestPrice
                if (nextBestPrice == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, nextBestPrice)
                }
                val nextBestPriceDisplay = entity.nextBestPriceDisplay
                if (nextBestPriceDisplay == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindString(33, nextBestPriceDisplay)
                }
                val origin = entity.origin
                if (origin == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindString(34, origin)
                }
                val percentageOff = entity.percentageOff
                if (percentageOff == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindString(35, percentageOff)
                }
                val percentageOffDisplay = entity.percentageOffDisplay
                if (percentageOffDisplay == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindString(36, percentageOffDisplay)
                }
                // previousVote is stored as its integer value widened to a Long.
                statement.bindLong(37, entity.previousVote.toLong())
                val price = entity.price
                if (price == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindString(38, price)
                }
                val priceDisplay = entity.priceDisplay
                if (priceDisplay == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindString(39, priceDisplay)
                }
                val priceDiscount = entity.priceDiscount
                if (priceDiscount == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindString(40, priceDiscount)
                }
                val priceDiscountDisplay = entity.priceDiscountDisplay
                if (priceDiscountDisplay == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindString(41, priceDiscountDisplay)
                }
                val priceOff = entity.priceOff
                if (priceOff == null) {
                    statement.bindNull(42)
                } else {
                    statement.bindString(42, priceOff)
                }
                val priceOffDisplay = entity.priceOffDisplay
                if (priceOffDisplay == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindString(43, priceOffDisplay)
                }
                statement.bindLong(44, if (entity.saved) 1L else 0L)
                statement.bindLong(45, entity.savedAt)
                statement.bindString(46, entity.shareableUrl)
                // The local is named shippingPrice but reads the entity's shippingCosts. Its
                // column is threads_shipping_price at position 47, and shippingCostsDisplay goes
                // to the next column, 48.
                val shippingPrice = entity.shippingCosts
                if (shippingPrice == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindString(47, shippingPrice)
                }
                val shippingPriceDisplay = entity.shippingCostsDisplay
                if (shippingPriceDisplay == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindString(48, shippingPriceDisplay)
                }
                statement.bindLong(49, if (entity.showBumpedStatus) 1L else 0L)
                statement.bindLong(50, entity.startDate)
                // status is a required string here. Position 51 never receives NULL from this
                // adapter.
                statement.bindString(51, entity.status)
                statement.bindLong(52, entity.submitted)
                statement.bindLong(53, entity.syncDate)
                val temperatureLevel = entity.temperatureLevel
                if (temperatureLevel == null) {
                    statement.bindNull(54)
                } else {
                    statement.bindString(54, temperatureLevel)
                }
                // temperatureRating is widened to a Long. The separate nullable temperatureLevel
                // string comes just before it at position 54.
                statement.bindLong(55, entity.temperatureRating.toLong())
                statement.bindString(56, entity.title)
                val titlePrefixTag = entity.titlePrefixTag
                if (titlePrefixTag == null) {
                    statement.bindNull(57)
                } else {
                    statement.bindString(57, titlePrefixTag)
                }
                statement.bindLong(58, entity.updated)
                val affiliatedProductUrl = entity.affiliatedProductUrl
                if (affiliatedProductUrl == null) {
                    statement.bindNull(59)
                } else {
                    statement.bindString(59, affiliatedProductUrl)
                }
                // isVerified at 60 is a plain Boolean stored as 1 or 0. The two nullable strings
                // after it fill the last two positions, 61 and 62, which closes the
                // sixty-two-column list.
                statement.bindLong(60, if (entity.isVerified) 1L else 0L)
                val voucherLabelId = entity.voucherLabelId
                if (voucherLabelId == null) {
                    statement.bindNull(61)
                } else {
                    statement.bindString(61, voucherLabelId)
                }
                val htmlStrippedDescription = entity.htmlStrippedDescription
                if (htmlStrippedDescription == null) {
                    statement.bindNull(62)
                } else {
                    statement.bindString(62, htmlStrippedDescription)
                }
            }
            2 -> {
                entity as ThreadGroupEntity
                // The group id comes first, to match the column order of the query at index 2.
                statement.bindLong(1, entity.groupId)
                statement.bindLong(2, entity.threadId)
            }
            3 -> {
                entity as GroupEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.activeDealCount.toLong())
                statement.bindLong(3, entity.activeVoucherCount.toLong())
                statement.bindLong(4, entity.commentCount.toLong())
                val description = entity.description
                if (description == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, description)
                }
                val descriptionWithoutLineBreaks = entity.descriptionWithoutLineBreaks
                if (descriptionWithoutLineBreaks == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, descriptionWithoutLineBreaks)
                }
                // displayOrder is passed to bindLong without conversion, unlike the Int counts
                // above that are widened with toLong.
                statement.bindLong(7, entity.displayOrder)
                statement.bindLong(8, entity.flag.toLong())
                val heroBannerSmartphoneUrl = entity.heroBannerSmartphoneUrl
                if (heroBannerSmartphoneUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, heroBannerSmartphoneUrl)
                }
                val heroBannerTabletUrl = entity.heroBannerTabletUrl
                if (heroBannerTabletUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, heroBannerTabletUrl)
                }
                val iconDetailUrl = entity.iconDetailUrl
                if (iconDetailUrl == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, iconDetailUrl)
                }
                val iconListUrl = entity.iconListUrl
                if (iconListUrl == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, iconListUrl)
                }
                statement.bindLong(13, if (entity.isDefault) 1L else 0L)
                // The entity's name field fills the groups_title column.
                statement.bindString(14, entity.name)
                val pepperUrl = entity.pepperUrl
                if (pepperUrl == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, pepperUrl)
                }
                statement.bindLong(16, if (entity.sectionDeals) 1L else 0L)
                statement.bindLong(17, if (entity.sectionDiscussions) 1L else 0L)
                // syncDate is widened to a Long. The thread-type flags from 20 to 24 are all
                // stored as 1 or 0.
                statement.bindLong(18, entity.syncDate.toLong())
                statement.bindLong(19, entity.threadCount.toLong())
                statement.bindLong(20, if (entity.threadTypeDeal) 1L else 0L)
                statement.bindLong(21, if (entity.threadTypeDealVoucher) 1L else 0L)
                statement.bindLong(22, if (entity.threadTypeDiscussionFeedback) 1L else 0L)
                statement.bindLong(23, if (entity.threadTypeVoucher) 1L else 0L)
                statement.bindLong(24, if (entity.threadTypeReferralOffer) 1L else 0L)
            }
            4 -> {
                entity as MerchantEntity
                statement.bindLong(1, entity.id)
                // description and descriptionWithoutLineBreaks are required strings for merchants,
                // although the group row above treats the same two fields as nullable.
                statement.bindString(2, entity.description)
                statement.bindString(3, entity.descriptionWithoutLineBreaks)
                val externalUrl = entity.externalUrl
                if (externalUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, externalUrl)
                }
                val heroBannerSmartphoneUrl = entity.heroBannerSmartphoneUrl
                if (heroBannerSmartphoneUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, heroBannerSmartphoneUrl)
                }
                val heroBannerTabletUrl = entity.heroBannerTabletUrl
                if (heroBannerTabletUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, heroBannerTabletUrl)
                }
                // The local is named iconDetailUri but reads iconDetailUrl. It fills
                // merchants_icon_detail_uri at position 7.
                val iconDetailUri = entity.iconDetailUrl
                if (iconDetailUri == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, iconDetailUri)
                }
                val iconListUri = entity.iconListUrl
                if (iconListUri == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, iconListUri)
                }
                statement.bindString(9, entity.name)
                val pepperUrl = entity.pepperUrl
                if (pepperUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, pepperUrl)
                }
                statement.bindString(11, entity.urlName)
            }
            5 -> {
                entity as SearchHistoryItemEntity
                // The search history id is a string key, and dateInMillis at position 2 is stored
                // as a plain Long.
                statement.bindString(1, entity.id)
                statement.bindLong(2, entity.dateInMillis)
                statement.bindString(3, entity.displayId)
                statement.bindString(4, entity.destinationHash)
                val onClickAnalyticsEventHash = entity.onClickAnalyticsEventHash
                if (onClickAnalyticsEventHash == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, onClickAnalyticsEventHash)
                }
            }
            6 -> {
                entity as SearchSectionItemThreadSuggestionEntity
                statement.bindLong(1, entity.id)
                // searchCriteriaHash fills the second column, whose name ends in _hash. Together
                // with the item id at 3, it ties this suggestion row to a criteria entry and a
                // section item.
                statement.bindString(2, entity.searchCriteriaHash)
                statement.bindString(3, entity.searchSectionItemId)
                val displayThreadId = entity.displayThreadId
                if (displayThreadId == null) {
                    statement.bindNull(4)
                } else {
                    // displayThreadId is nullable. NULL is stored when it is missing, and
                    // otherwise the value is widened to a Long.
                    statement.bindLong(4, displayThreadId.toLong())
                }
                val destinationHash = entity.destinationHash
                if (destinationHash == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, destinationHash)
                }
                statement.bindLong(6, entity.displayOrder.toLong())
                val displayType = entity.displayType
                if (displayType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, displayType)
                }
                val imageUrl = entity.imageUrl
                if (imageUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, imageUrl)
                }
                val impressionTrackingPixelUrl = entity.impressionTrackingPixelUrl
                if (impressionTrackingPixelUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, impressionTrackingPixelUrl)
                }
                val line1 = entity.line1
                if (line1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, line1)
                }
                val line2 = entity.line2
                if (line2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, line2)
                }
                // The entity's onClickOcularEventHash fills the on_click_analytics_event_hash
                // column at position 12.
                val onClickAnalyticsEventHash = entity.onClickOcularEventHash
                if (onClickAnalyticsEventHash == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, onClickAnalyticsEventHash)
                }
            }
            7 -> {
                entity as CriteriaEntity
                // The criteria hash is bound first as a required string.
                statement.bindString(1, entity.hash)
                val query = entity.query
                if (query == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, query)
                }
                // tab is an object whose value is stored. The ?. operator makes a null tab produce
                // NULL instead of throwing.
                val tab = entity.tab?.value
                if (tab == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, tab)
                }
                // Nullable numeric ids use the same pattern as nullable strings: NULL when absent,
                // otherwise widened with toLong and passed to bindLong.
                val groupId = entity.groupId
                if (groupId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, groupId.toLong())
                }
                val merchantId = entity.merchantId
                if (merchantId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, merchantId.toLong())
                }
                val eventId = entity.eventId
                if (eventId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, eventId.toLong())
                }
                val userId = entity.userId
                if (userId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, userId.toLong())
                }
                // Nullable Booleans keep three states in the column: NULL, 1 and 0. An unset
                // filter therefore stays distinct from one that is explicitly false. For example,
                // onlyVouchers = null binds NULL at 10, while false binds 0.
                val onlyDiscussions = entity.onlyDiscussions
                if (onlyDiscussions == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, if (onlyDiscussions) 1L else 0L)
                }
                val onlyFeedback = entity.onlyFeedback
                if (onlyFeedback == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, if (onlyFeedback) 1L else 0L)
                }
                val onlyVouchers = entity.onlyVouchers
                if (onlyVouchers == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, if (onlyVouchers) 1L else 0L)
                }
                val onlyNonExpired = entity.onlyNonExpired
                if (onlyNonExpired == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, if (onlyNonExpired) 1L else 0L)
                }
                val onlyOnline = entity.onlyOnline
                if (onlyOnline == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, if (onlyOnline) 1L else 0L)
                }
                val locationIds = entity.locationIds
                if (locationIds == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, locationIds)
                }
                // minPrice and maxPrice are stored as integers after toLong. NULL at 14 or 15
                // leaves that bound of the price range unset.
                val minPrice = entity.minPrice
                if (minPrice == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, minPrice.toLong())
                }
                val maxPrice = entity.maxPrice
                if (maxPrice == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, maxPrice.toLong())
                }
                // The whereabouts object is turned into text by Converters.whereaboutsToString. A
                // null result is stored as NULL, and any other result is stored as returned.
                val whereabouts = Converters.whereaboutsToString(entity.whereabouts)
                if (whereabouts == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, whereabouts)
                }
                // unknownFields is stored as a string as is, in the last column, 17.
                val unknownFields = entity.unknownFields
                if (unknownFields == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, unknownFields)
                }
            }
            8 -> {
                entity as OcularOnClickEventEntity
                // All three ocular event columns are required strings. The hash at position 1
                // matches the first column of the query at index 8.
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.eventName)
                statement.bindString(3, entity.eventData)
            }
            9 -> {
                entity as SearchListEntity
                // The criteria hash and section id come first. order is widened to a Long, and
                // syncDate is bound directly.
                statement.bindString(1, entity.criteriaHash)
                statement.bindString(2, entity.sectionId)
                statement.bindLong(3, entity.order.toLong())
                statement.bindLong(4, entity.syncDate)
            }
            10 -> {
                entity as SearchSectionEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.title)
                statement.bindString(3, entity.analyticsId)
                // shouldDisplaySection is stored as 1 or 0 at position 4. The two view-all hashes
                // after it are nullable.
                statement.bindLong(4, if (entity.shouldDisplaySection) 1L else 0L)
                val viewAllDestinationHash = entity.viewAllDestinationHash
                if (viewAllDestinationHash == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, viewAllDestinationHash)
                }
                val viewAllOnClickAnalyticsEventHash = entity.viewAllOnClickAnalyticsEventHash
                if (viewAllOnClickAnalyticsEventHash == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, viewAllOnClickAnalyticsEventHash)
                }
            }
            11 -> {
                entity as SearchSectionItemEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.displayId)
                // Only the id and display id are required in this row. Both hashes may be NULL.
                val destinationHash = entity.destinationHash
                if (destinationHash == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, destinationHash)
                }
                val onClickAnalyticsEventHash = entity.onClickAnalyticsEventHash
                if (onClickAnalyticsEventHash == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, onClickAnalyticsEventHash)
                }
            }
            12 -> {
                entity as SearchDisplayEntity
                statement.bindString(1, entity.id)
                val title = entity.title
                if (title == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, title)
                }
                val imageUrl = entity.imageUrl
                if (imageUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, imageUrl)
                }
                // template and imagePlaceholderType are stored as their value strings, with NULL
                // when the field itself is null. Here template is at 4 and the placeholder type at
                // 5.
                val template = entity.template?.value
                if (template == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, template)
                }
                val imagePlaceholderType = entity.imagePlaceholderType?.value
                if (imagePlaceholderType == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, imagePlaceholderType)
                }
                val subtitle = entity.subtitle
                if (subtitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, subtitle)
                }
                // threadListType is the only integer column in this row. It is stored as NULL or
                // widened to a Long.
                val threadListType = entity.threadListType
                if (threadListType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, threadListType.toLong())
                }
            }
            13 -> {
                entity as SearchSectionAndSectionItemJoinEntity
                // Join rows need every field. The three string keys come first, followed by order
                // widened to a Long and syncDate.
                statement.bindString(1, entity.criteriaHash)
                statement.bindString(2, entity.sectionId)
                statement.bindString(3, entity.sectionItemId)
                statement.bindLong(4, entity.order.toLong())
                statement.bindLong(5, entity.syncDate)
            }
            14 -> {
                entity as DestinationEntity
                statement.bindString(1, entity.hash)
                // destinationType is stored as its value string. The numeric ids that follow each
                // become NULL or a Long.
                val destinationType = entity.destinationType?.value
                if (destinationType == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, destinationType)
                }
                val threadAdditionalInfoId = entity.threadAdditionalInfoId
                if (threadAdditionalInfoId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, threadAdditionalInfoId.toLong())
                }
                val commentChildrenId = entity.commentChildrenId
                if (commentChildrenId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, commentChildrenId.toLong())
                }
                val commentId = entity.commentId
                if (commentId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, commentId.toLong())
                }
                val commentParentId = entity.commentParentId
                if (commentParentId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, commentParentId.toLong())
                }
                val eventId = entity.eventId
                if (eventId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, eventId.toLong())
                }
                val explorationDefinitionId = entity.explorationDefinitionId
                if (explorationDefinitionId == null) {
                    statement.bindNull(8)
                } else {
                    // explorationDefinitionId is bound as a string, unlike the surrounding ids,
                    // which are bound as integers.
                    statement.bindString(8, explorationDefinitionId)
                }
                val groupId = entity.groupId
                if (groupId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, groupId.toLong())
                }
                val bririniaCampaignId = entity.bririNiaCampaignId
                if (bririniaCampaignId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, bririniaCampaignId)
                }
                val merchantId = entity.merchantId
                if (merchantId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, merchantId.toLong())
                }
                val threadId = entity.threadId
                if (threadId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, threadId.toLong())
                }
                // threadType is stored as its numeric id, not as a value string like the other
                // enum-like fields in this row.
                val threadType = entity.threadType?.id
                if (threadType == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, threadType.toLong())
                }
                val threadUpdateId = entity.threadUpdateId
                if (threadUpdateId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, threadUpdateId.toLong())
                }
                val userId = entity.userId
                if (userId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, userId.toLong())
                }
                // These two flags are plain Booleans and are always stored as 1 or 0, never NULL.
                statement.bindLong(16, if (entity.appendDebugInfoToBody) 1L else 0L)
                statement.bindLong(17, if (entity.askForHistoryItem) 1L else 0L)
                val body = entity.body
                if (body == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, body)
                }
                val canonicalUrl = entity.canonicalUrl
                if (canonicalUrl == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, canonicalUrl)
                }
                val fieldName = entity.fieldName?.value
                if (fieldName == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, fieldName)
                }
                val fieldType = entity.fieldType?.value
                if (fieldType == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, fieldType)
                }
                val groupName = entity.groupName
                if (groupName == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, groupName)
                }
                // entity.hashCode here is a property of the entity, not Kotlin's hashCode()
                // function, and it may be null. It fills destinations_hash_code at position 23.
                val hashCode = entity.hashCode
                if (hashCode == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, hashCode)
                }
                val bririniaCampaignUrl = entity.bririNiaCampaignUrl
                if (bririniaCampaignUrl == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, bririniaCampaignUrl)
                }
                val preFilledFieldsCode = entity.preFilledFieldsCode
                if (preFilledFieldsCode == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, preFilledFieldsCode)
                }
                val preFilledFieldsDescription = entity.preFilledFieldsDescription
                if (preFilledFieldsDescription == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, preFilledFieldsDescription)
                }
                val preFilledFieldsTitle = entity.preFilledFieldsTitle
                if (preFilledFieldsTitle == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, preFilledFieldsTitle)
                }
                val preFilledFieldsUrl = entity.preFilledFieldsUrl
                if (preFilledFieldsUrl == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, preFilledFieldsUrl)
                }
                val preFilledFieldsMerchantName = entity.preFilledFieldsMerchantName
                if (preFilledFieldsMerchantName == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, preFilledFieldsMerchantName)
                }
                val preFilledFieldsMerchantImageUrl = entity.preFilledFieldsMerchantImageUrl
                if (preFilledFieldsMerchantImageUrl == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, preFilledFieldsMerchantImageUrl)
                }
                // The image list is serialized as a JSON array string. The cast to Collection
                // throws if the value is not a collection. For example, a list of "a" and "b" is
                // stored as ["a","b"], and a null list is stored as NULL.
                val list = entity.preFilledFieldsImageList
                val imageList = list?.let {
                    JSONArray(it as Collection<*>).toString()
                }
                if (imageList == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, imageList)
                }
                val query = entity.query
                if (query == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, query)
                }
                val recipient = entity.recipient
                if (recipient == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindString(33, recipient)
                }
                // section and tab are both stored as their value strings, with NULL when the field
                // is null.
                val section = entity.section?.value
                if (section == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindString(34, section)
                }
                val subject = entity.subject
                if (subject == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindString(35, subject)
                }
                val tab = entity.tab?.value
                if (tab == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindString(36, tab)
                }
                val url = entity.url
                if (url == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindString(37, url)
                }
                val username = entity.username
                if (username == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindString(38, username)
                }
                val extraTrackingInformation = entity.extraTrackingInformation
                if (extraTrackingInformation == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindString(39, extraTrackingInformation)
                }
                val webViewScreenName = entity.webViewScreenName
                if (webViewScreenName == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindString(40, webViewScreenName)
                }
                val webViewTitle = entity.webViewTitle
                if (webViewTitle == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindString(41, webViewTitle)
                }
                // webViewUrl fills position 42, the last column of the destinations query.
                val webViewUrl = entity.webViewUrl
                if (webViewUrl == null) {
                    statement.bindNull(42)
                } else {
                    statement.bindString(42, webViewUrl)
                }
            }
            15 -> {
                entity as DestinationUrlEntity
                // The destination URL row is three required values: hash, url and syncDate.
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.url)
                statement.bindLong(3, entity.syncDate)
            }
            16 -> {
                entity as ExplorationDefinitionEntity
                statement.bindString(1, entity.id)
                // This uses the same Converters.whereaboutsToString conversion as the criteria
                // row, here at position 2.
                val whereabouts = Converters.whereaboutsToString(entity.whereabouts)
                if (whereabouts == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, whereabouts)
                }
                val tabSetType = entity.tabSetType?.value
                if (tabSetType == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, tabSetType)
                }
                val filterSetType = entity.filterSetType?.value
                if (filterSetType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, filterSetType)
                }
                // analyticsScreenName and criteriaHash, at positions 5 and 7, are the only
                // required strings after the id.
                statement.bindString(5, entity.analyticsScreenName)
                val topDisplayId = entity.topDisplayId
                if (topDisplayId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, topDisplayId)
                }
                statement.bindString(7, entity.criteriaHash)
                statement.bindLong(8, if (entity.isFeedForYou) 1L else 0L)
                val screenViewPixelUrl = entity.screenViewPixelUrl
                if (screenViewPixelUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, screenViewPixelUrl)
                }
                // goToThreadId is nullable and is stored as NULL or as a Long in the last column.
                val goToThreadId = entity.goToThreadId
                if (goToThreadId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, goToThreadId.toLong())
                }
            }
            17 -> {
                entity as TopDisplayEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.title)
                val imageUrl = entity.imageUrl
                if (imageUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, imageUrl)
                }
                // In top_display the placeholder type comes before the template, at 4 and 5. This
                // is the reverse of the search_display order in case 12.
                val imagePlaceholderType = entity.imagePlaceholderType?.value
                if (imagePlaceholderType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, imagePlaceholderType)
                }
                val template = entity.template?.value
                if (template == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, template)
                }
            }
            // Cases 18 to 28 hand the same statement and entity to helper methods. Each helper
            // does its own cast and must bind exactly the columns of the matching createQuery
            // branch.
            18 -> bindThreadSuggestion(statement, entity)
            19 -> bindTierLevelInfo(statement, entity)
            20 -> bindTierLevelRewards(statement, entity)
            21 -> bindUserAction(statement, entity)
            22 -> bindUserActivity(statement, entity)
            23 -> bindUser(statement, entity)
            24 -> bindUserStatistics(statement, entity)
            25 -> bindUsersTopBadge(statement, entity)
            26 -> bindUserTypeBanner(statement, entity)
            // This reuses the users table through the INSERT OR IGNORE query at index 27, so its
            // helper binds only 13 positions.
            27 -> bindIgnoredUser(statement, entity)
            28 -> bindUserList(statement, entity)
            else -> {
                // This branch covers index 29 and every other unmatched index. Only the key's
                // inner key string and the value are written, as the two anonymous_user_data
                // columns.
                entity as NotificationEntity
                val key = entity.key.key
                if (key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, key)
                }
                val value = entity.value
                if (value == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value)
                }
            }
        }
    }

    /**
     * This fills the 13 positions of the INSERT OR IGNORE users query from a UserLight. The order
     * follows that query, not bindUser's. For example, title is at 3 here but at 23 in bindUser,
     * so the two helpers cannot share position numbers.
     */
    private fun bindIgnoredUser(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserLight
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.username)
        val title = entity.title
        if (title == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, title)
        }
        // titleStyle is stored as its value string, with NULL when the style is absent.
        val titleStyle = entity.titleStyle?.value
        if (titleStyle == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, titleStyle)
        }
        statement.bindLong(5, if (entity.shouldDisplayTitleInThreadList) 1L else 0L)
        statement.bindLong(6, if (entity.followable) 1L else 0L)
        // status is a required string at position 7, matching users_status in the short column
        // list.
        statement.bindString(7, entity.status)
        val iconListUrl = entity.iconListUrl
        if (iconListUrl == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, iconListUrl)
        }
        val iconDetailUrl = entity.iconDetailUrl
        if (iconDetailUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, iconDetailUrl)
        }
        // joinedDateInMilliseconds fills users_joined at position 10 as a plain Long.
        statement.bindLong(10, entity.joinedDateInMilliseconds)
        val userTypeIconUrl = entity.userTypeIconUrl
        if (userTypeIconUrl == null) {
            statement.bindNull(11)
        } else {
            // Here the regular user-type icon URL comes before the expired one, at 11 and 12,
            // matching the order of the query at index 27.
            statement.bindString(11, userTypeIconUrl)
        }
        val userTypeExpiredIconUrl = entity.userTypeExpiredIconUrl
        if (userTypeExpiredIconUrl == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, userTypeExpiredIconUrl)
        }
        // flags is widened to a Long and fills the last position, 13.
        statement.bindLong(13, entity.flags.toLong())
    }

    /**
     * This fills the four user_lists columns. The list id and query are required strings, userId
     * is bound directly, and order is widened to a Long.
     */
    private fun bindUserList(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserListEntity
        statement.bindString(1, entity.listId)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.order.toLong())
        statement.bindString(4, entity.query)
    }

    /**
     * This mirrors case 6 for the thread_suggestions table but without the criteria hash and
     * section item id. The numeric threadId sits at position 3, between the nullable
     * displayThreadId and destinationHash, so the later positions are one lower than in case 6.
     */
    private fun bindThreadSuggestion(statement: SupportSQLiteStatement, entity: Any?) {
        entity as ThreadSuggestionEntity
        statement.bindLong(1, entity.id)
        val displayThreadId = entity.displayThreadId
        if (displayThreadId == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, displayThreadId.toLong())
        }
        statement.bindLong(3, entity.threadId)
        val destinationHash = entity.destinationHash
        if (destinationHash == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, destinationHash)
        }
        statement.bindLong(5, entity.displayOrder.toLong())
        val displayType = entity.displayType
        if (displayType == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, displayType)
        }
        val imageUrl = entity.imageUrl
        if (imageUrl == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, imageUrl)
        }
        val impressionTrackingPixelUrl = entity.impressionTrackingPixelUrl
        if (impressionTrackingPixelUrl == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, impressionTrackingPixelUrl)
        }
        val line1 = entity.line1
        if (line1 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, line1)
        }
        val line2 = entity.line2
        if (line2 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, line2)
        }
        // onClickOcularEventHash fills the column named on_click_analytics_event_hash at position
        // 11.
        val onClickAnalyticsEventHash = entity.onClickOcularEventHash
        if (onClickAnalyticsEventHash == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, onClickAnalyticsEventHash)
        }
    }

    private fun bindTierLevelInfo(statement: SupportSQLiteStatement, entity: Any?) {
        entity as TierLevelInfoEntity
        // The tier level is stored as the numeric value of the tierLevel object. A null tierLevel
        // stores NULL in the first column.
        val tierLevel = entity.tierLevel?.value
        if (tierLevel == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, tierLevel.toLong())
        }
        statement.bindLong(2, entity.position.toLong())
        // name and shortName are required strings. threshold is widened to a Long at position 5.
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.shortName)
        statement.bindLong(5, entity.threshold.toLong())
    }

    /**
     * This flattens one reward into ten columns. The nested text object is spread over positions 7
     * to 10.
     */
    private fun bindTierLevelRewards(statement: SupportSQLiteStatement, entity: Any?) {
        entity as TierLevelRewardEntity
        statement.bindLong(1, entity.id)
        val tierLevel = entity.tierLevel?.value
        if (tierLevel == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, tierLevel.toLong())
        }
        statement.bindLong(3, entity.position.toLong())
        statement.bindString(4, entity.iconUrl)
        statement.bindString(5, entity.textFull)
        statement.bindLong(6, if (entity.isLive) 1L else 0L)
        // text is read without a null check. Its objectId, content, objectType widened to a Long,
        // and tagsInfo are stored at 7, 8, 9 and 10, the four
        // tier_level_rewards_text_rich_content_* columns.
        val richContent = entity.text
        statement.bindLong(7, richContent.objectId)
        statement.bindString(8, richContent.content)
        statement.bindLong(9, richContent.objectType.toLong())
        statement.bindString(10, richContent.tagsInfo)
    }

    private fun bindUserAction(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserActionEntity
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.threadId)
        // type itself is non-null here, but its id may be null. In that case user_actions_type_id
        // is stored as NULL.
        val typeId = entity.type.id
        if (typeId == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, typeId.toLong())
        }
        statement.bindLong(4, entity.userId)
        val destinationHash = entity.destinationHash
        if (destinationHash == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, destinationHash)
        }
        statement.bindLong(6, if (entity.forceGenericDisplay) 1L else 0L)
        val imageUri = entity.imageUri
        if (imageUri == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, imageUri)
        }
        // text is a required string, and updated at position 9 is a plain Long.
        statement.bindString(8, entity.text)
        statement.bindLong(9, entity.updated)
        val threadTrackingPixelUrl = entity.threadTrackingPixelUrl
        if (threadTrackingPixelUrl == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, threadTrackingPixelUrl)
        }
    }

    /**
     * This fills the fourteen user_activities columns. The first five are plain Longs, and the
     * nullable destination hash and text lines are mixed with the required displayType and icon
     * strings.
     */
    private fun bindUserActivity(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserActivityEntity
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.badgeId)
        statement.bindLong(3, entity.threadId)
        statement.bindLong(4, entity.typeId)
        statement.bindLong(5, entity.created)
        val destinationHash = entity.destinationHash
        if (destinationHash == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, destinationHash)
        }
        statement.bindString(7, entity.displayType)
        statement.bindString(8, entity.icon)
        val line1 = entity.line1
        if (line1 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, line1)
        }
        val line2 = entity.line2
        if (line2 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, line2)
        }
        val line3 = entity.line3
        if (line3 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, line3)
        }
        // read is stored as 1 or 0. syncDate fills the last position, 14.
        statement.bindLong(12, if (entity.read) 1L else 0L)
        val threadTrackingPixelUrl = entity.threadTrackingPixelUrl
        if (threadTrackingPixelUrl == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, threadTrackingPixelUrl)
        }
        statement.bindLong(14, entity.syncDate)
    }

    /**
     * This fills all twenty-seven columns of the INSERT OR REPLACE users query from a UserEntity.
     * Many of its fields are nullable, so the stored row keeps NULL where the entity has no value,
     * rather than 0 or false.
     */
    private fun bindUser(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserEntity
        statement.bindLong(1, entity.id)
        // bestBadgeId fills users_best_badge at position 2, as NULL or a Long.
        val bestBadge = entity.bestBadgeId
        if (bestBadge == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, bestBadge.toLong())
        }
        val activeThreadCount = entity.activeThreadCount
        if (activeThreadCount == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, activeThreadCount.toLong())
        }
        val canIgnore = entity.canIgnore
        if (canIgnore == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, if (canIgnore) 1L else 0L)
        }
        val commentCount = entity.commentCount
        if (commentCount == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, commentCount.toLong())
        }
        val commentsPerDay = entity.commentsPerDay
        if (commentsPerDay == null) {
            statement.bindNull(6)
        } else {
            statement.bindDouble(6, commentsPerDay.toDouble())
        }
        val description = entity.description
        if (description == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, description)
        }
        // flags and followable are required. flags is widened to a Long, and followable is stored
        // as 1 or 0.
        statement.bindLong(8, entity.flags.toLong())
        statement.bindLong(9, if (entity.followable) 1L else 0L)
        val followed = entity.followed
        if (followed == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, if (followed) 1L else 0L)
        }
        val hasProfileUserTypeBanner = entity.hasProfileUserTypeBanner
        if (hasProfileUserTypeBanner == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, if (hasProfileUserTypeBanner) 1L else 0L)
        }
        val hasThreadUserTypeBanner = entity.hasThreadUserTypeBanner
        if (hasThreadUserTypeBanner == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, if (hasThreadUserTypeBanner) 1L else 0L)
        }
        val iconDetailUrl = entity.iconDetailUrl
        if (iconDetailUrl == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, iconDetailUrl)
        }
        val iconListUrl = entity.iconListUrl
        if (iconListUrl == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, iconListUrl)
        }
        val ignored = entity.ignored
        if (ignored == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, if (ignored) 1L else 0L)
        }
        // joined is a required Long at position 16, unlike the nullable counts around it.
        statement.bindLong(16, entity.joined)
        val likesReceived = entity.likesReceived
        if (likesReceived == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, likesReceived.toLong())
        }
        val messageable = entity.messageable
        if (messageable == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, if (messageable) 1L else 0L)
        }
        val pepperUrl = entity.pepperUrl
        if (pepperUrl == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, pepperUrl)
        }
        statement.bindLong(20, if (entity.shouldDisplayTitleInThreadList) 1L else 0L)
        // status and username, at 21 and 27, are the only required strings in this row.
        statement.bindString(21, entity.status)
        val threadCount = entity.threadCount
        if (threadCount == null) {
            statement.bindNull(22)
        } else {
            statement.bindLong(22, threadCount.toLong())
        }
        val title = entity.title
        if (title == null) {
            statement.bindNull(23)
        } else {
            statement.bindString(23, title)
        }
        // titleStyle is stored as its value string, with NULL when absent.
        val titleStyle = entity.titleStyle?.value
        if (titleStyle == null) {
            statement.bindNull(24)
        } else {
            statement.bindString(24, titleStyle)
        }
        // The expired icon URL comes before the regular one, at 25 and 26, matching this query's
        // column order. This is the reverse of bindIgnoredUser's 11 and 12.
        val userTypeExpiredIconUrl = entity.userTypeExpiredIconUrl
        if (userTypeExpiredIconUrl == null) {
            statement.bindNull(25)
        } else {
            statement.bindString(25, userTypeExpiredIconUrl)
        }
        val userTypeIconUrl = entity.userTypeIconUrl
        if (userTypeIconUrl == null) {
            statement.bindNull(26)
        } else {
            statement.bindString(26, userTypeIconUrl)
        }
        statement.bindString(27, entity.username)
    }

    /**
     * userId fills user_statistics_id at position 1. The two averages go through bindDouble, and
     * the counts are widened with toLong.
     */
    private fun bindUserStatistics(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserStatisticsEntity
        statement.bindLong(1, entity.userId)
        statement.bindDouble(2, entity.averageDealTemp.toDouble())
        statement.bindLong(3, entity.commentCount.toLong())
        statement.bindLong(4, entity.dealCommentCount.toLong())
        statement.bindLong(5, entity.dealCount.toLong())
        statement.bindLong(6, entity.discussionCommentCount.toLong())
        statement.bindLong(7, entity.discussionCount.toLong())
        statement.bindLong(8, entity.followerCount.toLong())
        // hottestDealTemp is bound as an integer through toLong, while averageDealTemp above is
        // bound as a double.
        statement.bindLong(9, entity.hottestDealTemp.toLong())
        statement.bindLong(10, entity.likeCount.toLong())
        statement.bindDouble(11, entity.percentageOfHotDeals.toDouble())
    }

    /**
     * This fills the three users_top_badges columns: badge id, user id and order widened to a
     * Long.
     */
    private fun bindUsersTopBadge(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserTopBadgeEntity
        statement.bindLong(1, entity.badgeId)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.order.toLong())
    }

    /**
     * This fills the fifteen user_type_banners columns, keyed by userId at position 1. bannerType
     * is widened to a Long, and the required caption, description, iconUrl and title strings are
     * mixed with nullable ones.
     */
    private fun bindUserTypeBanner(statement: SupportSQLiteStatement, entity: Any?) {
        entity as UserTypeBannerEntity
        statement.bindLong(1, entity.userId)
        val backgroundStyle = entity.backgroundStyle
        if (backgroundStyle == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, backgroundStyle)
        }
        statement.bindString(3, entity.bannerDisplayType)
        statement.bindLong(4, entity.bannerType.toLong())
        val button1Text = entity.button1Text
        if (button1Text == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, button1Text)
        }
        val button2Text = entity.button2Text
        if (button2Text == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, button2Text)
        }
        statement.bindString(7, entity.caption)
        statement.bindString(8, entity.description)
        // destinationHash1 and destinationHash2 fill user_type_banners_destination_1 and _2 at
        // positions 9 and 10. Either one may be NULL.
        val destination1 = entity.destinationHash1
        if (destination1 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, destination1)
        }
        val destination2 = entity.destinationHash2
        if (destination2 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, destination2)
        }
        statement.bindLong(11, if (entity.expandedByDefault) 1L else 0L)
        statement.bindString(12, entity.iconUrl)
        val tag = entity.tag
        if (tag == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, tag)
        }
        statement.bindString(14, entity.title)
        // titleStyle here is already a string and is bound directly, unlike the value-string
        // conversion used for users.
        val titleStyle = entity.titleStyle
        if (titleStyle == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, titleStyle)
        }
    }
}
