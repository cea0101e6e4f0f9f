package app.threaddetail

import app.display.DateDisplayModel
import app.display.FormattedString
import app.display.PlainText
import app.display.TextModel

data class DealOrVoucher(
    override val id: Long,
    val editedDateText: TextModel?,
    val editedDate: DateDisplayModel?,
    val dataHolder: ThreadKey,
    val groupCount: PlainText,
    val moneyMessage: FormattedString,
) : ThreadMetaDataDisplayModel() {
    // Compares everything except the data holder.
    override fun accepts(next: Any?): Boolean {
        if (this === next) return true
        if (next?.javaClass != DealOrVoucher::class.java) return false
        next as DealOrVoucher
        return when {
            id != next.id -> false
            editedDateText != next.editedDateText -> false
            editedDate != next.editedDate -> false
            groupCount != next.groupCount -> false
            moneyMessage != next.moneyMessage -> false
            else -> true
        }
    }

    /**
     * The header shows the edited date and the footer its text; both may be null.
     */
    override fun createHeader() = editedDate
    override fun createFooter() = editedDateText
}
