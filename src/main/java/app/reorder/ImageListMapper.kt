/*
 * Maps a list of gallery slots for display: the first slot becomes a cover variant and each later
 * slot a plain variant. Content slots get the warning form of the variant when the image is under
 * 500 px in either dimension. Any other slot is passed through.
 */
package app.reorder

import app.flow2.CoroutineDispatcherProvider
import app.gallery2.CoverImage
import app.gallery2.CoverSlot
import app.gallery2.CoverWarningImage
import app.gallery2.CoverSlotContent
import app.gallery2.ImageWithLoading
import app.gallery2.WarningImage

class ImageListMapper(
    val imageLoader: CoroutineDispatcherProvider,
    val imageMap: Map<*, *>,
) {
    // Images smaller than 500 px on either side are wrapped in a warning variant
    fun buildImageList(imageList: List<CoverSlot>): List<CoverSlot> = buildList {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one slot. Only this first position can become CoverWarningImage or CoverImage.
        var imageItem: CoverSlot = imageList.first()
        if (imageItem is CoverSlotContent) {
            val slot: CoverSlotContent = imageItem
            // Either side below 500 is enough to warn. For example, 800x499 becomes
            // CoverWarningImage, while 500x500 becomes CoverImage.
            if (slot.galleryImage.height < 500 || slot.galleryImage.width < 500) {
                imageItem = CoverWarningImage(slot.galleryImage, slot.loadingImage)
            } else {
                imageItem = CoverImage(slot.galleryImage, slot.loadingImage)
            }
        }
        // Slots that are not CoverSlotContent are added unchanged.
        add(imageItem)
        // For a one-element list this is an empty view and the mapping below is skipped. Later
        // slots keep their order after the first.
        val itemList: List<CoverSlot> = imageList.subList(1, imageList.size)
        if (imageList.size > 1) {
            val mapped: List<CoverSlot> = itemList.map { itm ->
                var itm: CoverSlot = itm
                if (itm is CoverSlotContent) {
                    val slot: CoverSlotContent = itm
                    if (slot.galleryImage.height < 500 || slot.galleryImage.width < 500) {
                        // Later slots use the non-cover variants, with the same 500 px rule as the
                        // first slot.
                        itm = WarningImage(slot.galleryImage, slot.loadingImage)
                    } else {
                        itm = ImageWithLoading(slot.galleryImage, slot.loadingImage)
                    }
                }
                itm
            }
            addAll(mapped)
        }
    }
}
