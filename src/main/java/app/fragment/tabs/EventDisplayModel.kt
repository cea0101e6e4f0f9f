/*
 * Holds the display data for one event and answers the FooterTimed calls. getTimeMillis returns
 * the id, and accepts decides whether another item matches this one.
 */
package app.fragment.tabs

import app.display.DateDisplayModel
import app.display.ImageUrl
import app.display.ResourceReference
import emptystate.FooterTimed

data class EventDisplayModel(
    val id: Long,

    val dataHolder: DataHolder,

    val heroBannerTabletUrl: ImageUrl,

    val heroBannerSmartphoneUrl: ImageUrl,

    val iconListUrl: ImageUrl,

    val title: ResourceReference,

    val startDate: DateDisplayModel?
) : FooterTimed {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id


    /**
     * Compares every property except dataHolder. Two models that differ only in their Destination
     * are therefore accepted, while the generated equals would call them different.
     */
    override fun accepts(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass != javaClass)
            return false

        val fooTimed = other as EventDisplayModel

        if (id != fooTimed.id)
            return false
        if (heroBannerSmartphoneUrl != fooTimed.heroBannerSmartphoneUrl)
            return false
        if (heroBannerTabletUrl != fooTimed.heroBannerTabletUrl)
            return false
        if (iconListUrl != fooTimed.iconListUrl)
            return false
        if (title != fooTimed.title)
            return false
        if (startDate != fooTimed.startDate)
            return false

        return true
    }
}
