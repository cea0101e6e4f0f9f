/*
 * Thread detail state for a feedback item. It reports its id as the time, maps editedDate to the
 * header and editedDateText to the footer, and accepts another item only after a field-by-field
 * check.
 */
package app.threaddetail

import app.display.DateDisplayModel
import app.display.TextModel

data class ThreadFeedbackModel(
    val id: Long,
    val editedDateText: TextModel?,
    val editedDate: DateDisplayModel?,
) : ThreadDetailState() {

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    // Same content only for an instance of exactly this class with equal values.
    override fun accepts(other: Any?): Boolean {
        // The same reference matches before any field is compared.
        if (this === other) {
            return true
        }
        // Runtime classes must be equal, so a subclass instance with the same values is rejected.
        // Example: the same id and editedDate but a different editedDateText returns false at the
        // text check.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as ThreadFeedbackModel
        if (id != other.id) {
            return false
        }
        if (editedDateText != other.editedDateText) {
            return false
        }
        if (editedDate != other.editedDate) {
            return false
        }
        return true
    }

    override fun createHeader(): DateDisplayModel? {
        return editedDate
    }

    override fun createFooter(): TextModel? {
        return editedDateText
    }

    override fun toString(): String =
        "Feedback(id=$id, editedDateText=$editedDateText, editedDate=$editedDate)"
}
