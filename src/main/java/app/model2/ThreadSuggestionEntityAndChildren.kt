/*
 * Room result type for a thread-suggestion row: a required destination plus an optional thread,
 * author, merchant, reminder, voucher label and click event, each fetched by a matching id column
 * of the suggestion.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.MerchantEntity
import app.entity.OcularOnClickEventEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.ThreadSuggestionEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * The destination is declared with entity DestinationEntity but typed
 * DestinationEntityAndChildren. Room reads destination rows and builds that wrapper, so any
 * relations it declares load too. Because the destination is non-null, every suggestion must match
 * one. All other relations, including ocular_on_click_event_id, tolerate a missing row and come
 * back null.
 */
data class ThreadSuggestionEntityAndChildren (
    @Embedded
    val threadSuggestionEntity : ThreadSuggestionEntity,
    @Relation(parentColumn = "ocular_on_destination_id", entityColumn = "ocular_on_destination_id", entity = DestinationEntity::class)
    val destinationEntity : DestinationEntityAndChildren,
    @Relation(parentColumn = "thread_id", entityColumn = "thread_id")
    val threadEntity : ThreadEntity?,
    @Relation(parentColumn = "user_id", entityColumn = "user_id",entity = UserEntity::class)
    val userLight : UserLight?,
    @Relation(parentColumn = "merchant_id", entityColumn = "merchant_id")
    val merchantEntity : MerchantEntity?,
    @Relation(parentColumn = "thread_reminder_id", entityColumn = "thread_reminder_id")
    val threadReminderEntity : ThreadReminderEntity?,
    @Relation(parentColumn = "voucher_label_id", entityColumn = "voucher_label_id")
    val voucherLabel : VoucherLabelEntity?,
    @Relation(parentColumn = "ocular_on_click_event_id", entityColumn = "ocular_on_click_event_id")
    val ocularOnClickEventEntity : OcularOnClickEventEntity?,
)
