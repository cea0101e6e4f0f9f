package app.database2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.AdditionalInfoEntity
import app.entity.AndroidTemplateNotificationEntity
import app.entity.BadgeEntity
import app.entity.BannerEntity
import app.entity.CriteriaListBannerEntity
import app.entity.CriteriaPinnedThreadEntity
import app.entity.CriteriaThreadListEntity
import app.entity.PriceComparisonProductEntity
import app.entity.PriceComparisonTitleEntity

/**
 * The generated insertion adapters of the additional-info, template-notification and badge DAOs,
 * merged into one class: [kind] picks the table (7 additional_info, 8 android_template_notifications,
 * 9 badges; ThreadListDao's 19 criteria_pinned_thread, 29 criteria_thread_list, and the list's banner
 * rows 30 criteria_list_banners, 31 banners, 32 price_comparison_title, 33 price_comparison_product). The DAOs build it with a trailing flag that only tells this constructor apart.
 * A kind with no table here has no statement: acquiring it fails.
 */
class RecordInsertionAdapter(
    database: RoomDatabase,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Boolean,
) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR REPLACE INTO `additional_info` (`additional_info_id`,`additional_info_thread_id`,`additional_info_user_id`,`additional_info_can_edit`,`additional_info_can_like`,`additional_info_created`,`additional_info_liked`,`additional_info_likes`,`additional_info_status`,`additional_info_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `android_template_notifications` (`android_template_notifications_conversation_id`,`android_template_notifications_unique_id`,`android_template_notifications_android_channel`,`android_template_notifications_description`,`android_template_notifications_destination_hash`,`android_template_notifications_display_template`,`android_template_notifications_expire_at`,`android_template_notifications_image_url`,`android_template_notifications_keyword_alert_thread_id_to_mark_as_read`,`android_template_notifications_one_line_summary`,`android_template_notifications_push_message_type`,`android_template_notifications_send_date`,`android_template_notifications_stack_notification_type_caption`,`android_template_notifications_stack_title`,`android_template_notifications_stack_with`,`android_template_notifications_title`,`android_template_notifications_user_activity_to_mark_as_read`,`android_template_notifications_user_activity_type_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `badges` (`badges_id`,`badges_description`,`badges_detail`,`badges_image_greyscale_uri_large`,`badges_image_greyscale_uri_small`,`badges_uri_large_large`,`badges_uri_large_small`,`badges_locked_description`,`badges_name`) VALUES (?,?,?,?,?,?,?,?,?)"
        19 -> "INSERT OR REPLACE INTO `criteria_pinned_thread` (`criteria_pinned_thread_criteria_hash`,`criteria_pinned_thread_thread_id`,`criteria_pinned_thread_position`,`criteria_pinned_thread_display_date_in_milliseconds`,`criteria_pinned_thread_title`,`criteria_pinned_thread_thread_utm`,`criteria_pinned_thread_tracking_pixel_url`) VALUES (?,?,?,?,?,?,?)"
        29 -> "INSERT OR REPLACE INTO `criteria_thread_list` (`criteria_thread_list_criteria_hash`,`criteria_thread_list_thread_id`,`criteria_thread_list_sort_value`,`criteria_thread_list_display_date_in_milliseconds`,`criteria_thread_list_thread_utm`,`criteria_thread_list_tracking_pixel_url`,`criteria_thread_list_welrezo_recommendation_id`) VALUES (?,?,?,?,?,?,?)"
        30 -> "INSERT OR REPLACE INTO `criteria_list_banners` (`criteria_list_banners_criteria_hash`,`criteria_list_banners_banner_hash`,`criteria_list_banners_position`,`criteria_list_banners_start_time_in_milliseconds`,`criteria_list_banners_stop_time_in_milliseconds`,`criteria_list_banners_analytics_identifier`,`criteria_list_banners_can_be_hidden`) VALUES (?,?,?,?,?,?,?)"
        31 -> "INSERT OR REPLACE INTO `banners` (`banners_hash`,`banners_destination_hash`,`banners_display_type`,`banners_background_image_smartphone_url`,`banners_background_image_tablet_url`,`banners_foreground_image_smartphone_url`,`banners_foreground_image_tablet_url`,`banners_icon_url`,`banners_background_color`,`banners_title`,`banners_title_color`,`banners_countdown_date`,`banners_frequency`,`banners_ad_unit_id`,`banners_native_ad_format_id`,`banners_custom_targeting_values`,`banners_information_button_destination_hash`,`banners_price_comparison_title_hash`,`banners_information_modal_title`,`banners_information_modal_partner_logo_uri`,`banners_information_modal_content`,`banners_banner_shown_tracking_pixel_url`,`banners_banner_on_click_tracking_pixel_url`,`banners_product_count`,`banners_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        32 -> "INSERT OR REPLACE INTO `price_comparison_title` (`price_comparison_title_hash`,`price_comparison_title_display_type`,`price_comparison_title_line_1`,`price_comparison_title_line_1_bold_start`,`price_comparison_title_line_1_bold_length`,`price_comparison_title_line_2`,`price_comparison_title_image_uri`) VALUES (?,?,?,?,?,?,?)"
        33 -> "INSERT OR REPLACE INTO `price_comparison_product` (`price_comparison_product_id`,`price_comparison_product_banner_hash`,`price_comparison_product_sort_value`,`price_comparison_product_text_1`,`price_comparison_product_text_2`,`price_comparison_product_text_3`,`price_comparison_product_smartphone_image_uri`,`price_comparison_product_tablet_image_uri`,`price_comparison_product_product_clicked_tracking_pixel_url`,`price_comparison_product_destination_hash`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        else -> error("No insert statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            7 -> {
                entity as AdditionalInfoEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.threadId)
                statement.bindLong(3, entity.userId)
                statement.bindLong(4, if (entity.canEdit) 1L else 0L)
                statement.bindLong(5, if (entity.canLike) 1L else 0L)
                statement.bindLong(6, entity.created)
                statement.bindLong(7, if (entity.liked) 1L else 0L)
                statement.bindLong(8, entity.likes.toLong())
                statement.bindString(9, entity.status)
                statement.bindLong(10, entity.updated)
            }
            8 -> {
                entity as AndroidTemplateNotificationEntity
                bindNullable(statement, 1, entity.conversationId)
                statement.bindString(2, entity.uniqueId)
                statement.bindString(3, entity.androidChannel)
                bindNullable(statement, 4, entity.description)
                bindNullable(statement, 5, entity.destinationHash)
                statement.bindString(6, entity.displayTemplate)
                statement.bindLong(7, entity.expireAt)
                bindNullable(statement, 8, entity.imageUrl)
                statement.bindLong(9, entity.keywordAlertThreadIdToMarkAsRead)
                bindNullable(statement, 10, entity.oneLineSummary)
                statement.bindString(11, entity.pushMessageType)
                statement.bindLong(12, entity.sendDate)
                bindNullable(statement, 13, entity.stackNotificationTypeCaption)
                bindNullable(statement, 14, entity.stackTitle)
                bindNullable(statement, 15, entity.stackWith)
                bindNullable(statement, 16, entity.title)
                statement.bindLong(17, entity.userActivityToMarkAsRead)
                statement.bindLong(18, entity.userActivityTypeId)
            }
            9 -> {
                entity as BadgeEntity
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.description)
                statement.bindString(3, entity.detail)
                statement.bindString(4, entity.imageGreyscaleUriLarge)
                statement.bindString(5, entity.imageGreyscaleUriSmall)
                statement.bindString(6, entity.imageUriLarge)
                statement.bindString(7, entity.imageUriSmall)
                bindNullable(statement, 8, entity.lockedDescription)
                statement.bindString(9, entity.name)
            }
            19 -> {
                entity as CriteriaPinnedThreadEntity
                statement.bindString(1, entity.criteriaHash)
                statement.bindLong(2, entity.threadId)
                statement.bindLong(3, entity.position.toLong())
                statement.bindLong(4, entity.displayDateInMilliseconds)
                statement.bindString(5, entity.title)
                bindNullable(statement, 6, entity.threadUtm)
                bindNullable(statement, 7, entity.trackingPixelUrl)
            }
            29 -> {
                entity as CriteriaThreadListEntity
                statement.bindString(1, entity.criteriaHash)
                statement.bindLong(2, entity.threadId)
                statement.bindString(3, entity.sortValue)
                statement.bindLong(4, entity.displayDateInMilliseconds)
                bindNullable(statement, 5, entity.threadUtm)
                bindNullable(statement, 6, entity.trackingPixelUrl)
                bindNullable(statement, 7, entity.welrezoRecommendationId)
            }
            30 -> {
                entity as CriteriaListBannerEntity
                statement.bindString(1, entity.criteriaHash)
                statement.bindString(2, entity.bannerHash)
                statement.bindLong(3, entity.position.toLong())
                bindNullable(statement, 4, entity.startTimeInMilliseconds)
                bindNullable(statement, 5, entity.stopTimeInMilliseconds)
                bindNullable(statement, 6, entity.analyticsIdentifier)
                statement.bindLong(7, if (entity.canBeHidden) 1L else 0L)
            }
            31 -> {
                entity as BannerEntity
                statement.bindString(1, entity.hash)
                bindNullable(statement, 2, entity.destinationHash)
                statement.bindString(3, entity.displayType.value)
                bindNullable(statement, 4, entity.backgroundImageSmartphoneUrl)
                bindNullable(statement, 5, entity.backgroundImageTabletUrl)
                bindNullable(statement, 6, entity.foregroundImageSmartphoneUrl)
                bindNullable(statement, 7, entity.foregroundImageTabletUrl)
                bindNullable(statement, 8, entity.iconUrl)
                bindNullable(statement, 9, entity.backgroundColor?.toLong())
                bindNullable(statement, 10, entity.title)
                bindNullable(statement, 11, entity.titleColor?.toLong())
                bindNullable(statement, 12, entity.countdownDate)
                bindNullable(statement, 13, entity.frequency?.toLong())
                bindNullable(statement, 14, entity.adUnitId)
                bindNullable(statement, 15, entity.nativeAdFormatId)
                bindNullable(statement, 16, entity.customTargetingValues)
                bindNullable(statement, 17, entity.informationButtonDestinationHash)
                bindNullable(statement, 18, entity.priceComparisonTitleHash)
                bindNullable(statement, 19, entity.informationModalTitle)
                bindNullable(statement, 20, entity.informationModalPartnerLogoUri)
                bindNullable(statement, 21, entity.informationModalContent)
                bindNullable(statement, 22, entity.bannerShownTrackingPixelUrl)
                bindNullable(statement, 23, entity.bannerOnClickTrackingPixelUrl)
                bindNullable(statement, 24, entity.productCount?.toLong())
                bindNullable(statement, 25, entity.description)
            }
            32 -> {
                entity as PriceComparisonTitleEntity
                statement.bindString(1, entity.hash)
                statement.bindString(2, entity.displayType.value)
                statement.bindString(3, entity.line1)
                bindNullable(statement, 4, entity.line1BoldStart?.toLong())
                bindNullable(statement, 5, entity.line1BoldLength?.toLong())
                bindNullable(statement, 6, entity.line2)
                bindNullable(statement, 7, entity.imageUri)
            }
            33 -> {
                entity as PriceComparisonProductEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.bannerHash)
                statement.bindString(3, entity.sortValue)
                statement.bindString(4, entity.text1)
                statement.bindString(5, entity.text2)
                bindNullable(statement, 6, entity.text3)
                bindNullable(statement, 7, entity.smartphoneImageUri)
                bindNullable(statement, 8, entity.tabletImageUri)
                bindNullable(statement, 9, entity.productClickedTrackingPixelUrl)
                statement.bindString(10, entity.destinationHash)
            }
            else -> error("No insert statement for kind $kind")
        }
    }

    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: Any?) {
        when (value) {
            null -> statement.bindNull(index)
            is Long -> statement.bindLong(index, value)
            else -> statement.bindString(index, value as String)
        }
    }
}
