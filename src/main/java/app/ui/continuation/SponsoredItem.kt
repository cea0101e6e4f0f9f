package app.ui.continuation

import app.feed.model.Destination2
import app.sponsored2.SponsoredThread
import org.json.JSONObject

/**
 * Position is the slot in the list. threadId and thread are null when the item has no linked
 * thread.
 */
data class SponsoredItem(
    val id: String,
    val criteriaHash: String,
    val bannerHash: String,
    @JvmField val position: Int,
    val title: String,
    val informationButtonDestination: Destination2,
    val adUnitId: String,
    val nativeAdFormatId: String,
    val customTargetingValues: JSONObject?,
    val threadId: Long?,
    val thread: SponsoredThread?
)
