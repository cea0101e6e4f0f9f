/*
 * Room result type for a thread loaded on its own. It is keyed by the thread's own columns rather
 * than by a criteria row.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * Here the thread is embedded, so user_id, merchant_id, thread_reminder_id and voucher_label_id
 * must be columns of ThreadEntity. The user is non-null and must exist, while merchant, reminder
 * and voucher label may be null.
 */
data class ThreadRegular (
    @Embedded
    val thread : ThreadEntity,
    @Relation(parentColumn = "user_id", entityColumn = "user_id", entity = UserEntity::class)
    val user : UserLight,
    @Relation(parentColumn = "merchant_id", entityColumn = "merchant_id")
    val merchant : MerchantEntity?,
    @Relation(parentColumn = "thread_reminder_id", entityColumn = "thread_reminder_id")
    val threadReminder : ThreadReminderEntity?,
    @Relation(parentColumn = "voucher_label_id", entityColumn = "voucher_label_id")
    val voucherLabel : VoucherLabelEntity?,
)
