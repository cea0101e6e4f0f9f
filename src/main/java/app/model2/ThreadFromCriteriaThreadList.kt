/*
 * Room result type for a thread-list criteria row, with its thread and that thread's author,
 * merchant, reminder and voucher label resolved through id columns of the embedded criteria
 * entity.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.CriteriaThreadListEntity
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * The thread is non-null, so each criteria row must reference an existing thread. The user is read
 * from the UserEntity table but mapped into UserLight by column name.
 */
data class ThreadFromCriteriaThreadList (
    @Embedded
    val criteria : CriteriaThreadListEntity,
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
