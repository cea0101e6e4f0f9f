/*
 * A list item for a subscribed keyword that passes 4 to ItemPresentation and defines its own
 * content comparison.
 */
package app.threaddetail

import app.display.ImageLayer
import app.display.PlainText
import app.sponsored.ItemPresentation

data class SubscribedKeyword(
    override val id: Long,
    val dataHolder: KeywordDataHolder,
    val keyword: PlainText,
    val addKeywordIcon: ImageLayer?
) : ItemPresentation(4) {

    /** Compares the shown content, ignoring [dataHolder]. */
    override fun hasSameContent(other: Any?): Boolean {
        if (this === other) return true
        // Exact class equality is required, so an instance of any other class never matches; after
        // that, id, keyword and icon must all be equal.
        if (other?.javaClass != SubscribedKeyword::class.java) return false
        val that = other as SubscribedKeyword
        if (id != that.id) return false
        if (keyword != that.keyword) return false
        if (addKeywordIcon != that.addKeywordIcon) return false
        return true
    }
}
