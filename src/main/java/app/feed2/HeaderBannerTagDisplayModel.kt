/*
 * Holds one header banner tag: the text and optional icon it shows, plus the destination and
 * click-event hash it carries. Because accepts ignores dataHolder, two tags count as the same
 * content when only their target or hash differs.
 */
package app.feed2

import com.pelnono.presentation.model.Destination
import emptystate.FooterTimed
import app.model.ImageModel
import app.display.ResourceReference

data class HeaderBannerTagDisplayModel(
    private val id: Long,
    val tagText: ResourceReference,
    val tagIcon: ImageModel?,
    val dataHolder: DataHolder
) : FooterTimed {
    /**
     * The id stands in as the time value, so tags are ordered and identified by id.
     */
    override fun getTimeMillis(): Long {
        return id
    }

    // Compares the displayed content only; the data holder is left out.
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeaderBannerTagDisplayModel

        if (id != other.id) return false
        if (tagText != other.tagText) return false
        if (tagIcon != other.tagIcon) return false

        return true
    }

    /**
     * Holds what a click needs; it is handed to the click callback, not displayed.
     */
    data class DataHolder(
        val destination: Destination?,
        val ocularOnClickEventHash: String?
    )
}
