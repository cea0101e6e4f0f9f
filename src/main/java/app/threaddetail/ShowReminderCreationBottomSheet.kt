/*
 * A thread-detail action carrying a thread id, an optional expiration date, selectable reminder
 * options and an analytics context.
 */
package app.threaddetail

import app.date.DateValue
import com.pelnono.presentation.thread.reminder.SelectableReminderOption
import com.pelnono.analytics.model.OcularContext

data class ShowReminderCreationBottomSheet(
    val threadId: Long,
    val expirationDate: DateValue?,
    val reminderOptions: List<SelectableReminderOption>,
    val ocularContext: OcularContext
) : ThreadDetailAction()
