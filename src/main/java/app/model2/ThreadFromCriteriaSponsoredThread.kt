/*
 * Room result type for a sponsored-thread criteria row, with its thread, author, merchant,
 * reminder and voucher label looked up by id columns held in the embedded criteria entity.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.CriteriaSponsoredThreadEntity
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * Unlike the pinned and list variants, the thread here is nullable, so a sponsored criteria row
 * whose thread_id matches nothing still loads. Every related object can be null.
 */
data class ThreadFromCriteriaSponsoredThread (
    @Embedded
    val criteria : CriteriaSponsoredThreadEntity,
    @Relation(parentColumn = "thread_id", entityColumn = "thread_id")
    val thread : ThreadEntity?,
    @Relation(parentColumn = "user_id", entityColumn = "user_id", entity = UserEntity::class)
    val user : UserLight?,
    @Relation(parentColumn = "merchant_id", entityColumn = "merchant_id")
    val merchant : MerchantEntity?,
    @Relation(parentColumn = "thread_reminder_id", entityColumn = "thread_reminder_id")
    val threadReminder : ThreadReminderEntity?,
    @Relation(parentColumn = "voucher_label_id", entityColumn = "voucher_label_id")
    val voucherLabel : VoucherLabelEntity?,
)
