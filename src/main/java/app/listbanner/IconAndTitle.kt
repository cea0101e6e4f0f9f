/*
 * Models a banner with an icon, a title, phone and tablet background images and an optional
 * countdown date, and decides when a list should redraw it.
 */
package app.listbanner

import app.display.DateDisplayModel
import app.display.ImageUrl
import app.display.PlainText
import app.sponsored.ItemPresentation

data class IconAndTitle(
    override val id: Long,
    val dataHolder: DataHolder,
    val backgroundImageSmartphoneUrl: ImageUrl,
    val backgroundImageTabletUrl: ImageUrl,
    val iconUrl: ImageUrl,
    val title: PlainText,
    val countdownDate: DateDisplayModel?,
) : ItemPresentation(7) {
    // Same content ignores the data holder.
    override fun hasSameContent(item: Any?): Boolean {
        if (this === item) return true
        // The classes must match exactly, so a subclass never counts as the same content, and a
        // null item fails because item?.javaClass is null.
        if (IconAndTitle::class.java != item?.javaClass) return false
        item as IconAndTitle
        if (id != item.id) return false
        if (backgroundImageSmartphoneUrl != item.backgroundImageSmartphoneUrl) return false
        if (backgroundImageTabletUrl != item.backgroundImageTabletUrl) return false
        if (iconUrl != item.iconUrl) return false
        if (title != item.title) return false
        if (countdownDate != item.countdownDate) return false
        // Two items that differ only in their dataHolder tracking URLs return true here, although
        // the generated data class equals returns false.
        return true
    }
}
