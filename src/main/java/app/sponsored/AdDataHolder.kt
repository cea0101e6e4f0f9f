/*
 * Carries what a sponsored ad slot needs: the three SponsoredDataHolder fields, plus the ad unit
 * id and native ad format id.
 */
package app.sponsored

import com.pelnono.presentation.model.Destination

data class AdDataHolder(
        override val sponsoredItemId: String,
        override val informationButtonDestination: Destination,
        override val threadId: Long,
        val adUnitId: String,
        val nativeAdFormatId: String
) : SponsoredDataHolder {
    /**
     * Replaces the data-class default, so logs print the generic name DataHolder instead of
     * AdDataHolder.
     */
    override fun toString(): String =
            "DataHolder(sponsoredItemId=$sponsoredItemId, informationButtonDestination=$informationButtonDestination, threadId=$threadId, adUnitId=$adUnitId, nativeAdFormatId=$nativeAdFormatId)"
}
