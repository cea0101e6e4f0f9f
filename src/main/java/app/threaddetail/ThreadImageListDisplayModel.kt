/*
 * Display model for a thread's image list, with placeholder and error drawables and an expiry
 * flag. As a FooterTimed item, its id serves as its time, and accepts compares the fields that are
 * shown on screen.
 */
package app.threaddetail

import app.display.ImageResource
import emptystate.FooterTimed

data class ThreadImageListDisplayModel(
    val id: Long,
    val dataHolder: ThreadImageListDataHolder,
    val imageList: List<ImageListItem>,
    val placeholderDrawable: ImageResource,
    val errorDrawable: ImageResource,
    val isExpired: Boolean,
) : FooterTimed {

    /**
     * The id is returned as the time in milliseconds.
     */
    override fun getTimeMillis() = id

    /**
     * dataHolder is excluded, so a change in the thread id, thread type or tracking pixel alone
     * does not make two models differ.
     */
    override fun accepts(other: Any?) = when {
        this === other -> true
        other == null || this::class.java !== other::class.java -> false
        else -> {
            other is ThreadImageListDisplayModel &&
                    id == other.id &&
                    imageList == other.imageList &&
                    placeholderDrawable == other.placeholderDrawable &&
                    errorDrawable == other.errorDrawable &&
                    isExpired == other.isExpired
        }
    }
}
