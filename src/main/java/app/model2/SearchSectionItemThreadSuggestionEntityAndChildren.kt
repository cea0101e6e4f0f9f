/*
 * Gathers the data for one thread suggestion within a search section item, built around its
 * suggestion entity and destination.
 */
package app.model2

import app.entity.MerchantEntity
import app.entity.OcularOnClickEventEntity
import app.entity.SearchSectionItemThreadSuggestionEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity

/**
 * Only the suggestion and destination are required, so callers must handle every other field being
 * null.
 */
data class SearchSectionItemThreadSuggestionEntityAndChildren(
    val searchSectionItemThreadSuggestionEntity: SearchSectionItemThreadSuggestionEntity,
    val destinationEntity: DestinationEntityAndChildren,
    val threadEntity: ThreadEntity?,
    val userLight: UserLight?,
    val merchantEntity: MerchantEntity?,
    val threadReminderEntity: ThreadReminderEntity?,
    val voucherLabel: VoucherLabelEntity?,
    val ocularOnClickEventEntity: OcularOnClickEventEntity?
)
