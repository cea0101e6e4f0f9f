/*
 * Models a banner made of an icon, a title and a description, with a content check for list
 * diffing.
 */
package app.listbanner

import app.display.ImageUrl
import app.display.PlainText
import app.sponsored.ItemPresentation

data class IconTitleAndDescription(
    override val id: Long,
    val dataHolder: DataHolder,
    val iconUrl: ImageUrl,
    val title: PlainText,
    val description: PlainText
) : ItemPresentation(7) {
    // Same content ignores the data holder.
    override fun hasSameContent(item: Any?): Boolean {
        if (this === item) return true
        // The check needs the exact class, and null fails.
        if (IconTitleAndDescription::class.java != item?.javaClass) return false
        item as IconTitleAndDescription
        if (id != item.id) return false
        if (iconUrl != item.iconUrl) return false
        if (title != item.title) return false
        if (description != item.description) return false
        // Only the id and the three visible fields decide the result, so a change to dataHolder
        // alone never triggers a redraw.
        return true
    }
}
