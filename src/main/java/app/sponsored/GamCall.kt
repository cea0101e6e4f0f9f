/*
 * Holds the values ItemFilterLambda sends to request an ad for one sponsored item.
 */
package app.sponsored

import org.json.JSONObject

internal data class GamCall(
        val sponsoredItemId: String,
        val adUnitId: String,
        val nativeAdFormatId: String,
        val customTargetingValues: JSONObject?,
)
