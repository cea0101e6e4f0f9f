/*
 * Keyword list item built on ItemPresentation(4), carrying its data holder, display text, optional
 * add icon and uploading flag.
 */
package app.threaddetail

import app.sponsored.ItemPresentation
import app.display.ImageResource
import app.display.PlainText

data class Keyword(
    override val id: Long,
    val dataHolder: KeywordDataHolder,
    val keyword: PlainText,
    val addKeywordIcon: ImageResource?,
    val uploading: Boolean
) : ItemPresentation(4) {

    /**
     * The content check skips dataHolder, so items that differ only there count as unchanged. The
     * exact class match rejects null and subclasses.
     */
    override fun hasSameContent(data: Any?): Boolean {
        if (this === data) return true
        if (data?.javaClass != Keyword::class.java) return false
        data as Keyword

        if (id != data.id) return false
        if (keyword != data.keyword) return false
        if (addKeywordIcon != data.addKeywordIcon) return false
        if (uploading != data.uploading) return false

        return true
    }

}
