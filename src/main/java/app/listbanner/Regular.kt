/*
 * Models a plain image banner, with phone and tablet background images, optional foreground images
 * and a flag for whether the user may hide it.
 */
package app.listbanner

import app.display.ImageUrl
import app.sponsored.ItemPresentation

data class Regular(
    override val id: Long,
    val dataHolder: DataHolder,
    val canBeHidden: Boolean,
    val backgroundImageSmartphoneUrl: ImageUrl,
    val backgroundImageTabletUrl: ImageUrl,
    val foregroundImageSmartphoneUrl: ImageUrl?,
    val foregroundImageTabletUrl: ImageUrl?
) : ItemPresentation(7) {
    // Same content ignores the data holder.
    override fun hasSameContent(item: Any?): Boolean {
        if (this === item) return true
        if (Regular::class.java != item?.javaClass) return false
        item as Regular
        if (id != item.id) return false
        // canBeHidden is part of the content, so switching it alone makes the banner count as
        // changed.
        if (canBeHidden != item.canBeHidden) return false
        if (backgroundImageSmartphoneUrl != item.backgroundImageSmartphoneUrl) return false
        if (backgroundImageTabletUrl != item.backgroundImageTabletUrl) return false
        // The foreground URLs are nullable: two nulls are equal, while null against a set URL
        // returns false, as when a foreground image is added to a banner that had none.
        if (foregroundImageSmartphoneUrl != item.foregroundImageSmartphoneUrl) return false
        if (foregroundImageTabletUrl != item.foregroundImageTabletUrl) return false
        return true
    }
}
