/*
 * Implements SponsoredDataHolder with the three shared fields for feedback states;
 * FeedbackClickListener casts the sponsored view tag to this type.
 */
package app.sponsored

import com.pelnono.presentation.model.Destination

data class FeedbackDataHolder(
        override val sponsoredItemId: String,
        override val informationButtonDestination: Destination,
        override val threadId: Long
) : SponsoredDataHolder {
    override fun toString(): String =
            "DataHolder(sponsoredItemId=$sponsoredItemId, informationButtonDestination=$informationButtonDestination, threadId=$threadId)"
}
