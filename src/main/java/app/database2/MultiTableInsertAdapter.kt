/*
 * Writes rows into one of many SQLite tables through Room's insertion adapter. Room's base class
 * prepares a statement from createQuery() and then calls bind() once for each entity passed to an
 * insert call. Both methods switch on the same tableIndex, which is fixed when the object is
 * built, so one instance always writes to exactly one table. Each SQL string's column order must
 * match the bind positions in the matching bind branch. Every statement uses INSERT OR REPLACE, so
 * under SQLite's rules a row that conflicts on a unique or primary key replaces the stored row
 * instead of failing.
 */
package app.database2

import app.config.WelrezoFlag
import app.entity2.AnalyticsEvent
import app.entity2.Configuration2
import app.entity2.Session
import app.entity.BadgeEntity
import app.entity.CommentGapEntity
import app.entity.CommentListEntity
import app.entity.HighlightedCommentListEntity
import app.entity.PinnedCommentListEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.SmileyEntity
import app.entity.SubscribedKeywordEntity
import app.entity.ThreadEntity
import app.entity.ThreadEventEntity
import app.entity.ThreadGroupEntity
import app.entity.ThreadImageListEntity
import app.entity.ThreadLocationEntity
import app.entity.ThreadMetadata
import app.entity.ThreadReminderEntity
import app.entity.TopDisplayEntity
import app.entity.UpdateEntity
import app.entity.UserActivityEntity
import app.entity.UserBadgeEntity
import app.entity.UserEntity
import app.entity.UserListEntity
import app.entity.UserStatisticsEntity
import app.entity.UserTopBadgeEntity
import app.entity.UserTypeBannerEntity
import app.entity.VoucherLabelEntity
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
// One insert adapter for many tables; tableIndex selects the table and its entity type.
class MultiTableInsertAdapter : EntityInsertionAdapter<Any> {

    /**
     * Picks both the SQL text and the binding branch. It is a val, so it cannot change after the
     * statement has been prepared. Values 0 through 28 each have their own table. Any other value,
     * including negatives, falls to the rich_content branch in both createQuery() and bind(), so
     * the fallback query and its binding still agree.
     */
    val tableIndex: Int

    /**
     * Stores the index without checking its range. An index above 28 or below 0 is accepted and
     * quietly behaves like 26 (rich_content).
     */
    constructor(database: RoomDatabase, tableIndex: Int) : super(database) {
        this.tableIndex = tableIndex
    }

    // Differs from the two-argument form only in the superclass constructor it calls.
    constructor(database: RoomDatabase, tableIndex: Int, marker: Boolean) : super(database) {
        this.tableIndex = tableIndex
    }

    /**
     * The text is chosen once per instance by tableIndex. Each `?` is a 1-based position that
     * bind() fills in the order of the column list. For example, smileys lists seven columns, so
     * position 1 is smileys_name and position 7 is smileys_text. Adding, removing or reordering a
     * column here means shifting every later bind index in the matching branch.
     */
    override fun createQuery(): String {
        return when (tableIndex) {
            // Seven placeholders. The matching bind branch fills the file column with NULL and the
            // resources identifier with 0, so those two columns never take a value from the
            // entity.
            0 -> "INSERT OR REPLACE INTO `smileys` (`smileys_name`,`smileys_available_in_editor`,`smileys_file`,`smileys_last_updated_at`,`smileys_order`,`smileys_resources_identifier`,`smileys_text`) VALUES (?,?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `subscribed_keywords` (`subscribed_keywords_id`,`subscribed_keywords_hash`,`subscribed_keywords_instant_email`,`subscribed_keywords_label`,`subscribed_keywords_temperature`) VALUES (?,?,?,?,?)"
            // The widest statement: 62 columns and 62 placeholders, matched one to one by bind
            // positions 1 through 62 in the threads branch. Miscounting either side shifts every
            // later value into the wrong column.
            2 -> "INSERT OR REPLACE INTO `threads` (`threads_id`,`threads_main_group_id`,`threads_merchant_id`,`threads_type`,`threads_user_id`,`threads_is_shipping_free`,`threads_can_vote`,`threads_code`,`threads_comment_count`,`threads_thread_url`,`threads_discount`,`threads_display_price_as_free`,`threads_display_update_pending`,`threads_editable`,`threads_event_count`,`threads_expiration_date`,`threads_expired`,`threads_featured`,`threads_feed_item_date`,`threads_group_count`,`threads_group_display_summary`,`threads_hot_date`,`threads_icon_detail_url`,`threads_icon_list_url`,`threads_is_free_shipping_voucher`,`threads_is_hot`,`threads_is_nsfw`,`threads_is_super_hot`,`threads_is_trending`,`threads_product_url`,`threads_local`,`threads_next_best_price`,`threads_next_best_price_display`,`threads_origin`,`threads_percentage_off`,`threads_percentage_off_display`,`threads_previous_vote`,`threads_price`,`threads_price_display`,`threads_price_discount`,`threads_price_discount_display`,`threads_price_off`,`threads_price_off_display`,`threads_saved`,`threads_saved_at`,`threads_shareable_url`,`threads_shipping_price`,`threads_shipping_price_display`,`threads_show_bumped_status`,`threads_start_date`,`threads_status`,`threads_submitted`,`threads_sync_date`,`threads_temperature_level`,`threads_temperature_rating`,`threads_title`,`threads_title_prefix_tag`,`threads_updated`,`threads_affiliated_product_url`,`threads_is_verified`,`threads_voucher_label_id`,`threads_html_stripped_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            3 -> "INSERT OR REPLACE INTO `thread_events` (`thread_events_event_id`,`thread_events_thread_id`) VALUES (?,?)"
            4 -> "INSERT OR REPLACE INTO `thread_groups` (`thread_groups_group_id`,`thread_groups_thread_id`) VALUES (?,?)"
            5 -> "INSERT OR REPLACE INTO `thread_image_lists` (`thread_image_lists_id`,`thread_image_lists_thread_id`,`thread_image_lists_image_url`,`thread_image_lists_sort_value`,`thread_image_lists_name`,`thread_image_lists_slot_id`,`thread_image_lists_path`,`thread_image_lists_version`,`thread_image_lists_height`,`thread_image_lists_width`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            6 -> "INSERT OR REPLACE INTO `thread_locations` (`thread_locations_location_id`,`thread_locations_thread_id`) VALUES (?,?)"
            // 38 columns, filled by bind positions 1 to 38. Several columns here are nullable in
            // the entity and receive SQL NULL when unset.
            7 -> "INSERT OR REPLACE INTO `thread_metadata` (`thread_metadata_id`,`thread_metadata_additional_info_count`,`thread_metadata_can_add_info`,`thread_metadata_can_add_update`,`thread_metadata_can_be_reported`,`thread_metadata_can_claim_code`,`thread_metadata_can_report_expired`,`thread_metadata_can_report_unexpired`,`thread_metadata_can_toggle_expiry`,`thread_metadata_claimed_code`,`thread_metadata_dispatched_from`,`thread_metadata_has_suggested_keywords`,`thread_metadata_has_suggestion_cards`,`thread_metadata_image_list_display_tracking_pixel`,`thread_metadata_insights_clicks`,`thread_metadata_insights_hours_before_next_update`,`thread_metadata_insights_minutes_before_next_update`,`thread_metadata_insights_views`,`thread_metadata_insights_visits`,`thread_metadata_is_locked`,`thread_metadata_is_probably_expired`,`thread_metadata_location_display`,`thread_metadata_location_ids`,`thread_metadata_location_summary`,`thread_metadata_locations_count`,`thread_metadata_must_user_be_logged_in_to_claim_code`,`thread_metadata_new_comments_count`,`thread_metadata_referral_campaign_id`,`thread_metadata_referral_campaign_icon_url`,`thread_metadata_reported`,`thread_metadata_reported_expired`,`thread_metadata_reported_unexpired`,`thread_metadata_should_claim_code_be_displayed`,`thread_metadata_show_first_deal_poster_banner`,`thread_metadata_subscribable`,`thread_metadata_subscribed`,`thread_metadata_tracking_pixel_url`,`thread_metadata_update_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            8 -> "INSERT OR REPLACE INTO `thread_reminders` (`thread_reminders_thread_id`,`thread_reminders_date`,`thread_reminders_thread_title`,`thread_reminders_thread_type`,`thread_reminders_thread_merchant_name`,`thread_reminders_thread_image_url`,`thread_reminders_thread_price`,`thread_reminders_alarm_id`) VALUES (?,?,?,?,?,?,?,?)"
            9 -> "INSERT OR REPLACE INTO `top_display` (`top_display_id`,`top_display_title`,`top_display_image_url`,`top_display_image_placeholder_type`,`top_display_template`) VALUES (?,?,?,?,?)"
            10 -> "INSERT OR REPLACE INTO `updates` (`updates_id`,`updates_thread_id`,`updates_can_edit`,`updates_created`,`updates_priority_update`,`updates_status`,`updates_top_update`,`updates_updated`) VALUES (?,?,?,?,?,?,?,?)"
            // 14 columns. The tracking-pixel column is fifth from the end and is fed from the
            // entity's threadTrackingPixelUrl.
            11 -> "INSERT OR REPLACE INTO `user_activities` (`user_activities_id`,`user_activities_badge_id`,`user_activities_thread_id`,`user_activities_type_id`,`user_activities_created`,`user_activities_destination_hash`,`user_activities_display_type`,`user_activities_icon`,`user_activities_line1`,`user_activities_line2`,`user_activities_line3`,`user_activities_read`,`user_activities_thread_tracking_pixel_url`,`user_activities_sync_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            12 -> "INSERT OR REPLACE INTO `users_badges` (`users_badges_badge_id`,`users_badges_user_id`,`users_badges_current_progress`,`users_badges_earned`,`users_badges_needed_progress`,`users_badges_position`) VALUES (?,?,?,?,?,?)"
            // 27 columns. Many users fields are nullable, and the bind branch turns each missing
            // value into SQL NULL rather than a default.
            13 -> "INSERT OR REPLACE INTO `users` (`users_id`,`users_best_badge`,`users_active_thread_count`,`users_can_ignore`,`users_comment_count`,`users_comments_per_day`,`users_description`,`users_flags`,`users_followable`,`users_followed`,`users_has_profile_user_type_banner`,`users_has_thread_user_type_banner`,`users_icon_detail_url`,`users_icon_list_url`,`users_ignored`,`users_joined`,`users_likes_received`,`users_messageable`,`users_pepper_url`,`users_should_display_title_in_thread_list`,`users_status`,`users_thread_count`,`users_title`,`users_title_style`,`users_user_type_expired_icon_url`,`users_user_type_icon_url`,`users_username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            14 -> "INSERT OR REPLACE INTO `user_lists` (`user_lists_list_id`,`user_lists_user_id`,`user_lists_order`,`user_lists_query`) VALUES (?,?,?,?)"
            15 -> "INSERT OR REPLACE INTO `user_statistics` (`user_statistics_id`,`user_statistics_average_deal_temp`,`user_statistics_comment_count`,`user_statistics_deal_comment_count`,`user_statistics_deal_count`,`user_statistics_discussion_comment_count`,`user_statistics_discussion_count`,`user_statistics_follower_count`,`user_statistics_hottest_deal_temp`,`user_statistics_like_count`,`user_statistics_percentage_of_hot_deals`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            16 -> "INSERT OR REPLACE INTO `users_top_badges` (`users_top_badges_badge_id`,`users_top_badges_user_id`,`users_top_badges_order`) VALUES (?,?,?)"
            17 -> "INSERT OR REPLACE INTO `user_type_banners` (`user_type_banners_user_id`,`user_type_banners_background_style`,`user_type_banners_banner_display_type`,`user_type_banners_banner_type`,`user_type_banners_button_1_text`,`user_type_banners_button_2_text`,`user_type_banners_caption`,`user_type_banners_description`,`user_type_banners_destination_1`,`user_type_banners_destination_2`,`user_type_banners_expanded_by_default`,`user_type_banners_icon_url`,`user_type_banners_tag`,`user_type_banners_title`,`user_type_banners_title_style`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            18 -> "INSERT OR REPLACE INTO `voucher_label` (`voucher_label_id`,`voucher_label_label`) VALUES (?,?)"
            // Nine columns. analytics_event_url is filled from the entity's trackingPixelUrl, and
            // sending_strategy is filled from the strategy's name property.
            19 -> "INSERT OR REPLACE INTO `analytics_event` (`analytics_event_hash`,`analytics_event_date_in_milliseconds`,`analytics_event_sending_failed_counter`,`analytics_event_is_sent`,`analytics_event_sending_strategy`,`analytics_event_url`,`analytics_event_ocular_context`,`analytics_event_session_uuid`,`analytics_event_session_counter`) VALUES (?,?,?,?,?,?,?,?,?)"
            20 -> "INSERT OR REPLACE INTO `session` (`session_id`,`session_uuid`,`session_last_activity_in_milliseconds`,`session_event_counter`) VALUES (?,?,?,?)"
            // Two columns only: a key and a value.
            21 -> "INSERT OR REPLACE INTO `configuration` (`configuration_key`,`configuration_value`) VALUES (?,?)"
            // Nine columns. Positions 6 and 7 (badges_uri_large_large and badges_uri_large_small)
            // receive the entity's imageUriLarge and imageUriSmall.
            22 -> "INSERT OR REPLACE INTO `badges` (`badges_id`,`badges_description`,`badges_detail`,`badges_image_greyscale_uri_large`,`badges_image_greyscale_uri_small`,`badges_uri_large_large`,`badges_uri_large_small`,`badges_locked_description`,`badges_name`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Same four-column shape as pinned_comment_lists below. The two branches bind
            // identical fields from different entity classes.
            23 -> "INSERT OR REPLACE INTO `comment_lists` (`comment_lists_list_id_hash`,`comment_lists_comment_id`,`comment_lists_sort_value`,`comment_lists_thread_id`) VALUES (?,?,?,?)"
            24 -> "INSERT OR REPLACE INTO `pinned_comment_lists` (`pinned_comment_lists_list_id_hash`,`pinned_comment_lists_comment_id`,`pinned_comment_lists_sort_value`,`pinned_comment_lists_thread_id`) VALUES (?,?,?,?)"
            // Three columns, with no sort value, unlike the two comment-list tables above.
            25 -> "INSERT OR REPLACE INTO `highlighted_comment_list` (`highlighted_comment_list_list_id_hash`,`highlighted_comment_list_comment_id`,`highlighted_comment_list_thread_id`) VALUES (?,?,?)"
            26 -> "INSERT OR REPLACE INTO `rich_content` (`rich_content_object_id`,`rich_content_content`,`rich_content_object_type`,`rich_content_tags_info`) VALUES (?,?,?,?)"
            27 -> "INSERT OR REPLACE INTO `reaction_counters` (`reaction_counters_comment_id`,`reaction_counters_like`,`reaction_counters_helpful`,`reaction_counters_funny`) VALUES (?,?,?,?)"
            // Five columns. They are bound by the private helper at the end of the class, not
            // inline.
            28 -> "INSERT OR REPLACE INTO `comment_gaps` (`comment_gaps_list_id_hash`,`comment_gaps_comment_id`,`comment_gaps_parent_comment_id`,`comment_gaps_sort_value`,`comment_gaps_thread_id`) VALUES (?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `rich_content` (`rich_content_object_id`,`rich_content_content`,`rich_content_object_type`,`rich_content_tags_info`) VALUES (?,?,?,?)"
        }
    }

    /**
     * Room calls this once per entity after preparing the statement from createQuery(). The entity
     * arrives as Any and is cast to the class that belongs to tableIndex. Passing the wrong class
     * throws ClassCastException before any value is bound. Booleans are stored as 1 or 0. Nullable
     * fields go through an explicit null check so that absence becomes SQL NULL. Each index used
     * here must match the column position in the query text.
     */
    override fun bind(statement: SupportSQLiteStatement, entity2: Any) {
        when (tableIndex) {
            // Smiley branch: seven positions, matching the smileys column list.
            0 -> {
                val entity = entity2 as SmileyEntity
                statement.bindString(1, entity.name)
                statement.bindLong(2, entity.availableInEditor.toLong())
                // The file column is always written as NULL, whatever the entity holds.
                statement.bindNull(3)
                statement.bindLong(4, entity.lastUpdatedAt)
                statement.bindLong(5, entity.order.toLong())
                // The resources identifier column is always written as 0 rather than read from the
                // entity.
                statement.bindLong(6, 0L.toLong())
                statement.bindString(7, entity.text)
            }
            1 -> {
                val entity = entity2 as SubscribedKeywordEntity
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.hash)
                // SQLite has no boolean type, so true is stored as 1 and false as 0. For example,
                // instantEmail = true binds 1 at position 3.
                statement.bindLong(3, if (entity.instantEmail) 1L else 0L)
                statement.bindString(4, entity.keyword)
                statement.bindLong(5, entity.temperature.toLong())
            }
            // Threads branch: 62 positions. Each nullable text field is copied to a local first
            // and then either bound as text or as NULL.
            2 -> {
                val entity = entity2 as ThreadEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.mainGroupId)
                statement.bindLong(3, entity.merchantId)
                statement.bindLong(4, entity.typeId)
                statement.bindLong(5, entity.userId)
                statement.bindLong(6, if (entity.areShippingCostsFree) 1L else 0L)
                statement.bindLong(7, if (entity.canVote) 1L else 0L)
                // Copying the property into a local val lets Kotlin smart-cast it to non-null for
                // bindString. A null code binds NULL at position 8. "ABC" binds that text.
                val str = entity.code
                if (str == null) statement.bindNull(8) else statement.bindString(8, str)
                statement.bindLong(9, entity.commentCount.toLong())
                statement.bindString(10, entity.threadUrl)
                val str2 = entity.discount
                if (str2 == null) statement.bindNull(11) else statement.bindString(11, str2)
                statement.bindLong(12, if (entity.displayPriceAsFree) 1L else 0L)
                statement.bindLong(13, if (entity.displayUpdatePending) 1L else 0L)
                statement.bindLong(14, if (entity.editable) 1L else 0L)
                statement.bindLong(15, entity.eventCount.toLong())
                // Date fields such as expirationDate, feedItemDate and hotDate are passed straight
                // to bindLong, with no conversion.
                statement.bindLong(16, entity.expirationDate)
                statement.bindLong(17, if (entity.expired) 1L else 0L)
                // featured is bound as a number directly, not through the 1/0 boolean mapping used
                // for the flags around it.
                statement.bindLong(18, entity.featured)
                statement.bindLong(19, entity.feedItemDate)
                statement.bindLong(20, entity.groupCount.toLong())
                val str3 = entity.groupDisplaySummary
                if (str3 == null) statement.bindNull(21) else statement.bindString(21, str3)
                statement.bindLong(22, entity.hotDate)
                val str4 = entity.iconDetailUrl
                if (str4 == null) statement.bindNull(23) else statement.bindString(23, str4)
                val str5 = entity.iconListUrl
                if (str5 == null) statement.bindNull(24) else statement.bindString(24, str5)
                statement.bindLong(25, if (entity.isFreeShippingVoucher) 1L else 0L)
                statement.bindLong(26, if (entity.isHot) 1L else 0L)
                statement.bindLong(27, if (entity.isNsfw) 1L else 0L)
                statement.bindLong(28, if (entity.isSuperHot) 1L else 0L)
                statement.bindLong(29, if (entity.isTrending) 1L else 0L)
                val str6 = entity.productUrl
                if (str6 == null) statement.bindNull(30) else statement.bindString(30, str6)
                statement.bindLong(31, if (entity.local) 1L else 0L)
                val str7 = entity.nextBestPrice
                if (str7 == null) statement.bindNull(32) else statement.bindString(32, str7)
                val str8 = entity.nextBestPriceDisplay
                if (str8 == null) statement.bindNull(33) else statement.bindString(33, str8)
                val str9 = entity.origin
                if (str9 == null) statement.bindNull(34) else statement.bindString(34, str9)
                val str10 = entity.percentageOff
                if (str10 == null) statement.bindNull(35) else statement.bindString(35, str10)
                val str11 = entity.percentageOffDisplay
                if (str11 == null) statement.bindNull(36) else statement.bindString(36, str11)
                // previousVote is widened with toLong() before binding. The stored integer keeps
                // its sign and size.
                statement.bindLong(37, entity.previousVote.toLong())
                val str12 = entity.price
                if (str12 == null) statement.bindNull(38) else statement.bindString(38, str12)
                val str13 = entity.priceDisplay
                if (str13 == null) statement.bindNull(39) else statement.bindString(39, str13)
                val str14 = entity.priceDiscount
                if (str14 == null) statement.bindNull(40) else statement.bindString(40, str14)
                val str15 = entity.priceDiscountDisplay
                if (str15 == null) statement.bindNull(41) else statement.bindString(41, str15)
                val str16 = entity.priceOff
                if (str16 == null) statement.bindNull(42) else statement.bindString(42, str16)
                val str17 = entity.priceOffDisplay
                if (str17 == null) statement.bindNull(43) else statement.bindString(43, str17)
                statement.bindLong(44, if (entity.saved) 1L else 0L)
                statement.bindLong(45, entity.savedAt)
                // shareableUrl has no NULL branch here, unlike the optional URLs around it.
                statement.bindString(46, entity.shareableUrl)
                val str18 = entity.shippingCosts
                if (str18 == null) statement.bindNull(47) else statement.bindString(47, str18)
                val str19 = entity.shippingCostsDisplay
                if (str19 == null) statement.bindNull(48) else statement.bindString(48, str19)
                statement.bindLong(49, if (entity.showBumpedStatus) 1L else 0L)
                statement.bindLong(50, entity.startDate)
                // status is bound as text with no NULL branch.
                statement.bindString(51, entity.status)
                statement.bindLong(52, entity.submitted)
                statement.bindLong(53, entity.syncDate)
                val str20 = entity.temperatureLevel
                if (str20 == null) statement.bindNull(54) else statement.bindString(54, str20)
                statement.bindLong(55, entity.temperatureRating.toLong())
                statement.bindString(56, entity.title)
                val str21 = entity.titlePrefixTag
                if (str21 == null) statement.bindNull(57) else statement.bindString(57, str21)
                statement.bindLong(58, entity.updated)
                val str22 = entity.affiliatedProductUrl
                if (str22 == null) statement.bindNull(59) else statement.bindString(59, str22)
                // isVerified at position 60 follows the same 1/0 mapping. voucherLabelId and
                // htmlStrippedDescription close the row at positions 61 and 62.
                statement.bindLong(60, if (entity.isVerified) 1L else 0L)
                val str23 = entity.voucherLabelId
                if (str23 == null) statement.bindNull(61) else statement.bindString(61, str23)
                val str24 = entity.htmlStrippedDescription
                if (str24 == null) statement.bindNull(62) else statement.bindString(62, str24)
            }
            // Two ids only. Inserting the same pair again goes through INSERT OR REPLACE rather
            // than raising a constraint error.
            3 -> {
                val entity = entity2 as ThreadEventEntity
                statement.bindLong(1, entity.eventId)
                statement.bindLong(2, entity.threadId)
            }
            // Same two-id shape as the events branch, but with groupId first and threadId second.
            4 -> {
                val entity = entity2 as ThreadGroupEntity
                statement.bindLong(1, entity.groupId)
                statement.bindLong(2, entity.threadId)
            }
            // Image rows use a text id at position 1 and take their thread id as a number at
            // position 2.
            5 -> {
                val entity = entity2 as ThreadImageListEntity
                statement.bindString(1, entity.id)
                statement.bindLong(2, entity.threadId)
                statement.bindString(3, entity.imageUrl)
                statement.bindLong(4, entity.sortValue.toLong())
                statement.bindString(5, entity.name)
                statement.bindString(6, entity.slotId)
                // path is the only optional value in this row. A null path binds NULL at position
                // 7.
                val str25 = entity.path
                if (str25 == null) statement.bindNull(7) else statement.bindString(7, str25)
                // version, height and width are widened with toLong() and bound at positions 8 to
                // 10.
                statement.bindLong(8, entity.version.toLong())
                statement.bindLong(9, entity.height.toLong())
                statement.bindLong(10, entity.width.toLong())
            }
            // Location link rows: locationId first, then threadId, in the query's column order.
            6 -> {
                val entity = entity2 as ThreadLocationEntity
                statement.bindLong(1, entity.locationId)
                statement.bindLong(2, entity.threadId)
            }
            // Thread metadata branch: 38 positions, mixing 1/0 flags, optional text and optional
            // integers.
            7 -> {
                val entity = entity2 as ThreadMetadata
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.additionalInfoCount)
                statement.bindLong(3, if (entity.canAddInfo) 1L else 0L)
                statement.bindLong(4, if (entity.canAddUpdate) 1L else 0L)
                statement.bindLong(5, if (entity.canBeReported) 1L else 0L)
                statement.bindLong(6, if (entity.canClaimCode) 1L else 0L)
                statement.bindLong(7, if (entity.canReportExpired) 1L else 0L)
                statement.bindLong(8, if (entity.canReportUnexpired) 1L else 0L)
                statement.bindLong(9, if (entity.canToggleExpiry) 1L else 0L)
                val str26 = entity.claimedCode
                if (str26 == null) statement.bindNull(10) else statement.bindString(10, str26)
                val str27 = entity.dispatchedFrom
                if (str27 == null) statement.bindNull(11) else statement.bindString(11, str27)
                statement.bindLong(12, if (entity.hasSuggestedKeywords) 1L else 0L)
                statement.bindLong(13, if (entity.hasSuggestionCards) 1L else 0L)
                val str28 = entity.imageListDisplayTrackingPixel
                if (str28 == null) statement.bindNull(14) else statement.bindString(14, str28)
                val str29 = entity.insightsClicks
                if (str29 == null) statement.bindNull(15) else statement.bindString(15, str29)
                // Optional integers use the same null check as optional text, then widen with
                // toLong(). For example, 3 hours binds 3 at position 16. Null binds NULL.
                val num = entity.insightsHoursBeforeNextUpdate
                if (num == null) statement.bindNull(16) else statement.bindLong(16, num.toLong())
                val num2 = entity.insightsMinutesBeforeNextUpdate
                if (num2 == null) statement.bindNull(17) else statement.bindLong(17, num2.toLong())
                val str30 = entity.insightsViews
                if (str30 == null) statement.bindNull(18) else statement.bindString(18, str30)
                val str31 = entity.insightsVisits
                if (str31 == null) statement.bindNull(19) else statement.bindString(19, str31)
                statement.bindLong(20, if (entity.isLocked) 1L else 0L)
                statement.bindLong(21, if (entity.isProbablyExpired) 1L else 0L)
                val str32 = entity.locationDisplay
                if (str32 == null) statement.bindNull(22) else statement.bindString(22, str32)
                // locationIds is bound as a single text value, not split into rows.
                val str33 = entity.locationIds
                if (str33 == null) statement.bindNull(23) else statement.bindString(23, str33)
                val str34 = entity.locationSummary
                if (str34 == null) statement.bindNull(24) else statement.bindString(24, str34)
                statement.bindLong(25, entity.locationsCount.toLong())
                statement.bindLong(26, if (entity.mustUserBeLoggedInToClaimCode) 1L else 0L)
                statement.bindLong(27, entity.newCommentsCount)
                // referralCampaignId is an optional integer. Absence becomes NULL at position 28.
                val num3 = entity.referralCampaignId
                if (num3 == null) statement.bindNull(28) else statement.bindLong(28, num3.toLong())
                val str35 = entity.referralCampaignIconUrl
                if (str35 == null) statement.bindNull(29) else statement.bindString(29, str35)
                statement.bindLong(30, if (entity.reported) 1L else 0L)
                statement.bindLong(31, if (entity.reportedExpired) 1L else 0L)
                statement.bindLong(32, if (entity.reportedUnexpired) 1L else 0L)
                statement.bindLong(33, if (entity.shouldClaimCodeBeDisplayed) 1L else 0L)
                statement.bindLong(34, if (entity.showFirstDealPosterBanner) 1L else 0L)
                statement.bindLong(35, if (entity.subscribable) 1L else 0L)
                statement.bindLong(36, if (entity.subscribed) 1L else 0L)
                val str36 = entity.trackingPixelUrl
                if (str36 == null) statement.bindNull(37) else statement.bindString(37, str36)
                // updateCount fills the last placeholder, position 38.
                statement.bindLong(38, entity.updateCount.toLong())
            }
            // Reminder rows: the thread id and the reminder date come first. The optional merchant
            // name, image URL and price map to NULL when absent.
            8 -> {
                val entity = entity2 as ThreadReminderEntity
                statement.bindLong(1, entity.threadId)
                statement.bindLong(2, entity.dateInMilliseconds)
                statement.bindString(3, entity.threadTitle)
                statement.bindLong(4, entity.threadType.toLong())
                val str37 = entity.threadMerchantName
                if (str37 == null) statement.bindNull(5) else statement.bindString(5, str37)
                val str38 = entity.threadImageUrl
                if (str38 == null) statement.bindNull(6) else statement.bindString(6, str38)
                val str39 = entity.threadPrice
                if (str39 == null) statement.bindNull(7) else statement.bindString(7, str39)
                // alarmId fills position 8, the last column.
                statement.bindLong(8, entity.alarmId.toLong())
            }
            // Top-display rows. Two of the fields are objects whose value property is what gets
            // stored.
            9 -> {
                val entity = entity2 as TopDisplayEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.title)
                val str40 = entity.imageUrl
                if (str40 == null) statement.bindNull(3) else statement.bindString(3, str40)
                // The `?.` chain yields null both when imagePlaceholderType is null and when its
                // value is null. Either case binds NULL at position 4. Otherwise value's text is
                // stored.
                val imagePlaceholderType = entity.imagePlaceholderType
                val value = imagePlaceholderType?.value
                if (value == null) statement.bindNull(4) else statement.bindString(4, value)
                // The template follows the same pattern and ends at position 5.
                val topDisplayTemplate = entity.template
                val value2 = topDisplayTemplate?.value
                if (value2 == null) statement.bindNull(5) else statement.bindString(5, value2)
            }
            // Update rows. canEdit, priorityUpdate and topUpdate go through the 1/0 mapping, and
            // created and updated are passed as longs.
            10 -> {
                val entity = entity2 as UpdateEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.threadId)
                statement.bindLong(3, if (entity.canEdit) 1L else 0L)
                statement.bindLong(4, entity.created)
                statement.bindLong(5, if (entity.priorityUpdate) 1L else 0L)
                statement.bindString(6, entity.status)
                statement.bindLong(7, if (entity.topUpdate) 1L else 0L)
                statement.bindLong(8, entity.updated)
            }
            // User activity rows: 14 positions. Four numeric ids come first, then the creation
            // time at position 5.
            11 -> {
                val entity = entity2 as UserActivityEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.badgeId)
                statement.bindLong(3, entity.threadId)
                statement.bindLong(4, entity.typeId)
                statement.bindLong(5, entity.created)
                val str41 = entity.destinationHash
                if (str41 == null) statement.bindNull(6) else statement.bindString(6, str41)
                // displayType and icon are bound with no NULL branch, unlike line1 to line3 next
                // to them.
                statement.bindString(7, entity.displayType)
                statement.bindString(8, entity.icon)
                val str42 = entity.line1
                if (str42 == null) statement.bindNull(9) else statement.bindString(9, str42)
                val str43 = entity.line2
                if (str43 == null) statement.bindNull(10) else statement.bindString(10, str43)
                val str44 = entity.line3
                if (str44 == null) statement.bindNull(11) else statement.bindString(11, str44)
                statement.bindLong(12, if (entity.read) 1L else 0L)
                val str45 = entity.threadTrackingPixelUrl
                if (str45 == null) statement.bindNull(13) else statement.bindString(13, str45)
                // syncDate fills the last placeholder, position 14.
                statement.bindLong(14, entity.syncDate)
            }
            // User badge rows. earned goes straight to bindLong. The progress values and position
            // are widened with toLong().
            12 -> {
                val entity = entity2 as UserBadgeEntity
                statement.bindLong(1, entity.badgeId)
                statement.bindLong(2, entity.userId)
                statement.bindLong(3, entity.currentProgress.toLong())
                statement.bindLong(4, entity.earned)
                statement.bindLong(5, entity.neededProgress.toLong())
                statement.bindLong(6, entity.position.toLong())
            }
            // User rows: 27 positions. Most fields are optional, so most positions have a NULL
            // path.
            13 -> {
                val entity = entity2 as UserEntity
                statement.bindLong(1, entity.id)
                // bestBadgeId is an optional Long, so it is bound directly once it is known to be
                // non-null.
                val l = entity.bestBadgeId
                if (l == null) statement.bindNull(2) else statement.bindLong(2, l)
                val num4 = entity.activeThreadCount
                if (num4 == null) statement.bindNull(3) else statement.bindLong(3, num4.toLong())
                // Optional booleans keep three states: null binds NULL, true binds 1 and false
                // binds 0. Reading the column back can therefore tell "unknown" apart from false.
                val bool = entity.canIgnore
                val valueOf = bool?.let { if (it) 1 else 0 }
                if (valueOf == null) statement.bindNull(4) else statement.bindLong(4, valueOf.toLong())
                val num5 = entity.commentCount
                if (num5 == null) statement.bindNull(5) else statement.bindLong(5, num5.toLong())
                // commentsPerDay is the only floating-point value in this row. It is bound with
                // bindDouble, or NULL when absent.
                val d = entity.commentsPerDay
                if (d == null) statement.bindNull(6) else statement.bindDouble(6, d)
                val str46 = entity.description
                if (str46 == null) statement.bindNull(7) else statement.bindString(7, str46)
                // flags is always present and is bound as a number, not through the boolean
                // mapping.
                statement.bindLong(8, entity.flags.toLong())
                statement.bindLong(9, if (entity.followable) 1L else 0L)
                val bool2 = entity.followed
                val valueOf2 = bool2?.let { if (it) 1 else 0 }
                if (valueOf2 == null) statement.bindNull(10) else statement.bindLong(10, valueOf2.toLong())
                val bool3 = entity.hasProfileUserTypeBanner
                val valueOf3 = bool3?.let { if (it) 1 else 0 }
                if (valueOf3 == null) statement.bindNull(11) else statement.bindLong(11, valueOf3.toLong())
                val bool4 = entity.hasThreadUserTypeBanner
                val valueOf4 = bool4?.let { if (it) 1 else 0 }
                if (valueOf4 == null) statement.bindNull(12) else statement.bindLong(12, valueOf4.toLong())
                val str47 = entity.iconDetailUrl
                if (str47 == null) statement.bindNull(13) else statement.bindString(13, str47)
                val str48 = entity.iconListUrl
                if (str48 == null) statement.bindNull(14) else statement.bindString(14, str48)
                val bool5 = entity.ignored
                val valueOf5 = bool5?.let { if (it) 1 else 0 }
                if (valueOf5 == null) statement.bindNull(15) else statement.bindLong(15, valueOf5.toLong())
                // joined is bound as a long with no NULL branch.
                statement.bindLong(16, entity.joined)
                val num6 = entity.likesReceived
                if (num6 == null) statement.bindNull(17) else statement.bindLong(17, num6.toLong())
                val bool6 = entity.messageable
                val valueOf6 = bool6?.let { if (it) 1 else 0 }
                if (valueOf6 == null) statement.bindNull(18) else statement.bindLong(18, valueOf6.toLong())
                val str49 = entity.pepperUrl
                if (str49 == null) statement.bindNull(19) else statement.bindString(19, str49)
                statement.bindLong(20, if (entity.shouldDisplayTitleInThreadList) 1L else 0L)
                statement.bindString(21, entity.status)
                val num7 = entity.threadCount
                if (num7 == null) statement.bindNull(22) else statement.bindLong(22, num7.toLong())
                val str50 = entity.title
                if (str50 == null) statement.bindNull(23) else statement.bindString(23, str50)
                // titleStyle is stored through its value property, the same way as the enum-like
                // fields of the top-display branch.
                val strX = entity.titleStyle
                // The converter itself maps a missing title style to null
                val valueX = strX?.value
                if (valueX == null) statement.bindNull(24) else statement.bindString(24, valueX)
                val str51 = entity.userTypeExpiredIconUrl
                if (str51 == null) statement.bindNull(25) else statement.bindString(25, str51)
                val str52 = entity.userTypeIconUrl
                if (str52 == null) statement.bindNull(26) else statement.bindString(26, str52)
                // username is required and fills the last placeholder, position 27.
                statement.bindString(27, entity.username)
            }
            // User list rows: a text list id, the owning user id, an order number and a query
            // text.
            14 -> {
                val entity = entity2 as UserListEntity
                statement.bindString(1, entity.listId)
                statement.bindLong(2, entity.userId)
                statement.bindLong(3, entity.order.toLong())
                statement.bindString(4, entity.query)
            }
            // User statistics rows: averageDealTemp and percentageOfHotDeals are bound as doubles
            // at positions 2 and 11. Every other count is widened to long.
            15 -> {
                val entity = entity2 as UserStatisticsEntity
                statement.bindLong(1, entity.userId)
                statement.bindDouble(2, entity.averageDealTemp)
                statement.bindLong(3, entity.commentCount.toLong())
                statement.bindLong(4, entity.dealCommentCount.toLong())
                statement.bindLong(5, entity.dealCount.toLong())
                statement.bindLong(6, entity.discussionCommentCount.toLong())
                statement.bindLong(7, entity.discussionCount.toLong())
                statement.bindLong(8, entity.followerCount.toLong())
                statement.bindLong(9, entity.hottestDealTemp.toLong())
                statement.bindLong(10, entity.likeCount.toLong())
                statement.bindDouble(11, entity.percentageOfHotDeals)
            }
            // order is passed to bindLong without toLong(), unlike the order fields in other
            // branches.
            16 -> {
                val entity = entity2 as UserTopBadgeEntity
                statement.bindLong(1, entity.badgeId)
                statement.bindLong(2, entity.userId)
                statement.bindLong(3, entity.order)
            }
            // Banner rows: 15 positions. Button texts, destinations, tag, background and title
            // style may be NULL. Caption, description, icon URL and title are bound with no NULL
            // branch.
            17 -> {
                val entity = entity2 as UserTypeBannerEntity
                statement.bindLong(1, entity.userId)
                val str53 = entity.backgroundStyle
                if (str53 == null) statement.bindNull(2) else statement.bindString(2, str53)
                statement.bindString(3, entity.bannerDisplayType)
                statement.bindLong(4, entity.bannerType)
                val str54 = entity.button1Text
                if (str54 == null) statement.bindNull(5) else statement.bindString(5, str54)
                val str55 = entity.button2Text
                if (str55 == null) statement.bindNull(6) else statement.bindString(6, str55)
                statement.bindString(7, entity.caption)
                statement.bindString(8, entity.description)
                val str56 = entity.destinationHash1
                if (str56 == null) statement.bindNull(9) else statement.bindString(9, str56)
                val str57 = entity.destinationHash2
                if (str57 == null) statement.bindNull(10) else statement.bindString(10, str57)
                statement.bindLong(11, if (entity.expandedByDefault) 1L else 0L)
                statement.bindString(12, entity.iconUrl)
                val str58 = entity.tag
                if (str58 == null) statement.bindNull(13) else statement.bindString(13, str58)
                statement.bindString(14, entity.title)
                val str59 = entity.titleStyle
                if (str59 == null) statement.bindNull(15) else statement.bindString(15, str59)
            }
            // The voucher label's id is an object, and its value property becomes the key column.
            // A null id, or a null value, binds NULL at position 1.
            18 -> {
                val entity = entity2 as VoucherLabelEntity
                val labelType = entity.id
                val value = labelType?.value
                if (value == null) statement.bindNull(1) else statement.bindString(1, value)
                statement.bindString(2, entity.label)
            }
            // Analytics events: nine positions ending with the session counter.
            19 -> {
                val entity = entity2 as AnalyticsEvent
                statement.bindString(1, entity.hash)
                statement.bindLong(2, entity.dateInMilliseconds)
                statement.bindLong(3, entity.sendingFailedCounter.toLong())
                statement.bindLong(4, if (entity.isSent) 1L else 0L)
                // Here the stored text comes from the strategy's name property, not from a value
                // property as in the other enum-like fields.
                val sendingStrategy = entity.sendingStrategy
                val value = sendingStrategy?.name
                if (value == null) statement.bindNull(5) else statement.bindString(5, value)
                // trackingPixelUrl is written into the analytics_event_url column.
                statement.bindString(6, entity.trackingPixelUrl)
                statement.bindString(7, entity.ocularContext)
                statement.bindString(8, entity.sessionUuid)
                statement.bindLong(9, entity.sessionCounter.toLong())
            }
            // Session rows: id widened to long, uuid as text, then last activity time and event
            // counter.
            20 -> {
                val entity = entity2 as Session
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.uuid)
                statement.bindLong(3, entity.lastActivityInMilliseconds)
                statement.bindLong(4, entity.eventCounter.toLong())
            }
            // Configuration rows. Column 1 gets a fixed literal rather than anything read from the
            // entity.
            21 -> {
                val entity = entity2 as Configuration2
                // Only one configuration key exists, so its column value is always the same
                val key = WelrezoFlag.ENABLE_WELREZO_EVENTS
                // The same key text is written on every call, whatever the Configuration2 instance
                // contains.
                statement.bindString(1, "enable_welrezo_events")
                // The value may be null and then binds NULL at position 2.
                val value = entity.value
                if (value == null) statement.bindNull(2) else statement.bindString(2, value)
            }
            // Badge rows: nine positions. Only lockedDescription is optional.
            22 -> {
                val entity = entity2 as BadgeEntity
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.description)
                statement.bindString(3, entity.detail)
                statement.bindString(4, entity.imageGreyscaleUriLarge)
                statement.bindString(5, entity.imageGreyscaleUriSmall)
                // imageUriLarge and imageUriSmall fill positions 6 and 7, which are the
                // badges_uri_large_large and badges_uri_large_small columns.
                statement.bindString(6, entity.imageUriLarge)
                statement.bindString(7, entity.imageUriSmall)
                val str60 = entity.lockedDescription
                if (str60 == null) statement.bindNull(8) else statement.bindString(8, str60)
                statement.bindString(9, entity.name)
            }
            // Comment list rows. sortValue is bound as text, not as a number.
            23 -> {
                val entity = entity2 as CommentListEntity
                statement.bindString(1, entity.listIdHash)
                statement.bindLong(2, entity.commentId)
                statement.bindString(3, entity.sortValue)
                statement.bindLong(4, entity.threadId)
            }
            // Same four bindings as the comment-list branch, applied to PinnedCommentListEntity.
            24 -> {
                val entity = entity2 as PinnedCommentListEntity
                statement.bindString(1, entity.listIdHash)
                statement.bindLong(2, entity.commentId)
                statement.bindString(3, entity.sortValue)
                statement.bindLong(4, entity.threadId)
            }
            // Highlighted list rows have no sort value, so threadId moves up to position 3.
            25 -> {
                val entity = entity2 as HighlightedCommentListEntity
                statement.bindString(1, entity.listIdHash)
                statement.bindLong(2, entity.commentId)
                statement.bindLong(3, entity.threadId)
            }
            // Rich content rows: objectType is widened to long, and content and tagsInfo are bound
            // as text with no NULL branch.
            26 -> {
                val entity = entity2 as RichContentEntity
                statement.bindLong(1, entity.objectId)
                statement.bindString(2, entity.content)
                statement.bindLong(3, entity.objectType.toLong())
                statement.bindString(4, entity.tagsInfo)
            }
            // Reaction counters: the comment id followed by the like, helpful and funny counts,
            // each widened to long.
            27 -> {
                val entity = entity2 as ReactionCountersEntity
                statement.bindLong(1, entity.commentId)
                statement.bindLong(2, entity.like.toLong())
                statement.bindLong(3, entity.helpful.toLong())
                statement.bindLong(4, entity.funny.toLong())
            }
            // The comment-gap binding lives in a separate method. It expects a CommentGapEntity,
            // just as the inline branches expect their own classes.
            28 -> bindEntity(statement, entity2)
            else -> {
                // Repeats the rich-content binding so that an out-of-range tableIndex still fills
                // the four placeholders of the fallback rich_content query.
                val entity = entity2 as RichContentEntity
                statement.bindLong(1, entity.objectId)
                statement.bindString(2, entity.content)
                statement.bindLong(3, entity.objectType.toLong())
                statement.bindString(4, entity.tagsInfo)
            }
        }
    }

    /**
     * Binds the five comment_gaps columns. The cast throws ClassCastException when the entity is
     * not a CommentGapEntity.
     */
    private fun bindEntity(statement: SupportSQLiteStatement, any: Any) {
        val entity =
            any as CommentGapEntity
        statement.bindString(1, entity.listIdHash)
        statement.bindLong(2, entity.commentId)
        // parentCommentId is optional. When null, position 3 gets NULL. Otherwise it is bound as a
        // long.
        val str = entity.parentCommentId
        if (str == null) statement.bindNull(3) else statement.bindLong(3, str)
        // sortValue is text here as well, matching the comment-list tables.
        statement.bindString(4, entity.sortValue)
        // threadId fills the last placeholder, position 5.
        statement.bindLong(5, entity.threadId)
    }
}
