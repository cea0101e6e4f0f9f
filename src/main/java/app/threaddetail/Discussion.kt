/*
 * Thread-detail entry for a discussion, timed by its id, whose header is the edited date and whose
 * footer is the edited-date text.
 */
package app.threaddetail

import app.display.DateDisplayModel
import app.display.PlainText
import app.display.TextModel

data class Discussion(
    val id: Long,
    val editedDateText: TextModel?,
    val editedDate: DateDisplayModel?,
    val dataHolder: ThreadKey,
    val groupCount: PlainText,
) : ThreadDetailState() {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    // Compares everything except the data holder.
    override fun accepts(next: Any?): Boolean {
        if (this === next) return true
        // An exact class match is required, so any other state type is rejected before the cast
        // below.
        if (next?.javaClass != Discussion::class.java) return false
        next as Discussion
        return when {
            id != next.id -> false
            editedDateText != next.editedDateText -> false
            editedDate != next.editedDate -> false
            groupCount != next.groupCount -> false
            else -> true
        }
    }

    override fun createHeader() = editedDate
    override fun createFooter() = editedDateText
}
