package app.threaddetail

import app.model.RichContent

internal data class DealOrVoucher(
    val id: Long,
    private val content: RichContent,
    private val contentMaxLines: Int,
    private val dataHolder: ThreadDataHolder2
) : ThreadHeaderModel() {

    override fun getContent(): RichContent = content

    override fun getContentMaxLines(): Int = contentMaxLines

    override fun getDataHolder(): ThreadDataHolder2 = dataHolder

    // The id also serves as the time value.
    override fun getTimeMillis() = id

    // Same as equals, but ignores the data holder
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DealOrVoucher
        if (id != other.id) return false
        if (content != other.content) return false
        return contentMaxLines == other.contentMaxLines
    }
}
