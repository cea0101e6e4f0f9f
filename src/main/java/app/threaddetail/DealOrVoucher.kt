package app.threaddetail

import app.model.RichContent

internal data class DealOrVoucher(
    override val id: Long,
    override val content: RichContent,
    override val contentMaxLines: Int,
    override val dataHolder: ThreadDescriptionDataHolder
) : ThreadDescriptionDisplayModel() {

    // Same as equals, but ignores the data holder
    override fun isSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DealOrVoucher
        if (id != other.id) return false
        if (content != other.content) return false
        return contentMaxLines == other.contentMaxLines
    }
}
