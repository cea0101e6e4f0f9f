package app.database2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.AdditionalInfoEntity
import app.entity.AndroidTemplateNotificationEntity
import app.entity.BadgeEntity

/**
 * The generated insertion adapters of the additional-info, template-notification and badge DAOs,
 * merged into one class: [kind] picks the table (7 additional_info, 8 android_template_notifications,
 * 9 badges). The DAOs build it with a trailing flag that only tells this constructor apart.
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
