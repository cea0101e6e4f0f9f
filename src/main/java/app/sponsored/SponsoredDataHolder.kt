package app.sponsored

import com.pelnono.presentation.model.Destination

/**
 * What a sponsored item keeps: its id, where its information button leads and its thread.
 */
interface SponsoredDataHolder {
    val sponsoredItemId: String

    val informationButtonDestination: Destination

    val threadId: Long
}
