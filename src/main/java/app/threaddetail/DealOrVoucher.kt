/*
 * Two display models for a deal or voucher thread: a header item holding rich content, a line
 * limit and a description data holder, and a metadata item holding edit dates, a group count and a
 * money message. Each overrides accepts to compare every field except its data holder, so two
 * items that differ only in their holder still match.
 */
package app.threaddetail

import app.display.DateDisplayModel
import app.display.FormattedString
import app.display.PlainText
import app.display.TextModel
import app.model.RichContent

/**
 * Header item whose private content, line limit and holder are exposed only through the getters it
 * overrides from ThreadHeaderModel.
 */
internal data class DealOrVoucherItem(
    val id: Long,
    private val content: RichContent,
    private val contentMaxLines: Int,
    private val dataHolder: ThreadDescriptionDataHolder
) : ThreadHeaderModel() {

    override fun getContent(): RichContent = content

    override fun getContentMaxLines(): Int = contentMaxLines

    override fun getDataHolder(): ThreadDescriptionDataHolder = dataHolder

    // The id also serves as the time value.
    override fun getTimeMillis() = id

    // Same as equals, but ignores the data holder
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DealOrVoucherItem
        if (id != other.id) return false
        if (content != other.content) return false
        return contentMaxLines == other.contentMaxLines
    }
}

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
        // A null next fails this check because its javaClass is null, so the cast below only runs
        // on a real DealOrVoucher.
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
     * Both header and footer come from nullable fields, so either may be null.
     */
    override fun createHeader() = editedDate
    override fun createFooter() = editedDateText
}
