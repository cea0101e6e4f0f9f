/*
 * Immutable description of one sponsored list entry: its identity, list position, ad unit settings
 * and an optional linked thread.
 */
package app.ui.continuation

import app.feed.model.DestinationDisplayModel
import app.sponsored2.SponsoredThread
import org.json.JSONObject

data class SponsoredItem(
    val id: String,
    val criteriaHash: String,
    val bannerHash: String,
    @JvmField val position: Int,
    val title: String,
    val informationButtonDestination: DestinationDisplayModel,
    val adUnitId: String,
    val nativeAdFormatId: String,
    val customTargetingValues: JSONObject?,
    val threadId: Long?,
    val thread: SponsoredThread?
)
