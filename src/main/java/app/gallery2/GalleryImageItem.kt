/*
 * Gallery list item wrapping one image; its id is the image's id.
 */
package app.gallery2

data class GalleryImageItem(
    val image: GalleryImage,
) : GalleryItem() {
    override val id: String
        get() = image.id

    override fun toString(): String = "Image(image=$image)"
}
