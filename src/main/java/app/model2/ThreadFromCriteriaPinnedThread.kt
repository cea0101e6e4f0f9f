package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.CriteriaPinnedThreadEntity
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * Only the thread is non-null, so every criteria row needs a matching thread_id. The user comes
 * from the UserEntity table as the lighter UserLight type.
 */
data class ThreadFromCriteriaPinnedThread (
    @Embedded
    val criteria : CriteriaPinnedThreadEntity,
    @Relation(parentColumn = "thread_id", entityColumn = "thread_id")
    val thread : ThreadEntity,
    @Relation(parentColumn = "user_id", entityColumn = "user_id", entity = UserEntity::class)
    val user : UserLight?,
    @Relation(parentColumn = "merchant_id", entityColumn = "merchant_id")
    val merchant : MerchantEntity?,
    @Relation(parentColumn = "thread_reminder_id", entityColumn = "thread_reminder_id")
    val threadReminder : ThreadReminderEntity?,
    @Relation(parentColumn = "voucher_label_id", entityColumn = "voucher_label_id")
    val voucherLabel : VoucherLabelEntity?
)
