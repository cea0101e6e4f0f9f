/*
 * Gallery list item carrying only an id; toString prints Loader(id=...).
 */
package app.gallery2

data class LoaderItem(
    override val id: String,
) : GalleryItem() {
    override fun toString(): String = "Loader(id=$id)"
}
