/*
 * Holds a thread reminder with its display fields and alarm id.
 */
package reminder

import app.code.ThreadType
import date.DateValue
import badge.ThreadId

data class ThreadReminder(
        val threadId: ThreadId,
        val dateInMillis: DateValue,
        val threadTitle: String,
        val threadType: ThreadType,
        val threadMerchantName: String?,
        val threadImageUrl: String?,
        val threadPrice: String?,
        val alarmId: Int) {

    /**
     * Computed once on first read: merchant "A" and price "9" give "A | 9"; both null give an
     * empty string.
     */
    val alarmSource by lazy { SeparatorAppender(threadMerchantName) + threadPrice.orEmpty() }
}
