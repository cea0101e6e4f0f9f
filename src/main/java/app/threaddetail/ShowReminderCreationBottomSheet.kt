package app.threaddetail

import app.forum.DateValue
import com.pelnono.analytics.model.OcularContext

/**
 * Data class equality covers all four fields, including the reminder options list.
 */
data class ShowReminderCreationBottomSheet(
    val threadId: Long,
    val expirationDate: DateValue?,
    val reminderOptions: List<ExpirationSelectorItem>,
    val ocularContext: OcularContext
) : ThreadDetailAction()
