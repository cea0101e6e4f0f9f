/*
 * Holds the same three SponsoredDataHolder fields and is used by both the active and the expired
 * DiscussionState; its toString also prints DataHolder.
 */
package app.sponsored

import com.pelnono.presentation.model.Destination

data class ExpiredDiscussionDataHolder(
        override val sponsoredItemId: String,
        override val informationButtonDestination: Destination,
        override val threadId: Long
) : SponsoredDataHolder {
    override fun toString(): String =
            "DataHolder(sponsoredItemId=$sponsoredItemId, informationButtonDestination=$informationButtonDestination, threadId=$threadId)"
}
