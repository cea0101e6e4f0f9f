/*
 * Implements SponsoredDataHolder with only the three shared fields for sponsored discussion items;
 * toString prints them under the generic name DataHolder.
 */
package app.sponsored

import com.pelnono.presentation.model.Destination

data class DiscussionDataHolder(
        override val sponsoredItemId: String,
        override val informationButtonDestination: Destination,
        override val threadId: Long
) : SponsoredDataHolder {
    override fun toString(): String =
            "DataHolder(sponsoredItemId=$sponsoredItemId, informationButtonDestination=$informationButtonDestination, threadId=$threadId)"
}
