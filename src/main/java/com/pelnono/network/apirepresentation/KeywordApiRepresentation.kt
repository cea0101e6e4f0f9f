/*
 * Describes one keyword entry decoded from JSON with Moshi. Each entry has a hash, a required
 * suggested configuration and an optional subscribed configuration. The shown adapter leaves the
 * subscribed configuration null when its key is absent or holds JSON null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordApiRepresentation(
    @Json(name = "keyword_hash") val hash: String,
    @Json(name = "suggested_configuration") val suggestedKeyword: SuggestedKeywordApiRepresentation,
    @Json(name = "subscribed_configuration") val subscribedKeyword: SubscribedKeywordApiRepresentation?
) {
    /**
     * Unlike the suggested form, this carries the numeric keyword_id, which toData copies into
     * SubscribedKeyword.keywordId.
     */
    @JsonClass(generateAdapter = true)
    data class SubscribedKeywordApiRepresentation(
        @Json(name = "keyword_id") val id: Long,
        @Json(name = "label") val label: String,
        @Json(name = "temperature") val temperature: Int,
        @Json(name = "instant_email") val instantEmail: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class SuggestedKeywordApiRepresentation(
        @Json(name = "label") val label: String,
        @Json(name = "temperature") val temperature: Int,
        @Json(name = "instant_email") val instantEmail: Boolean,
    )
}
