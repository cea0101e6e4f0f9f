/*
 * Moshi-mapped banner payload with a required title and description, two optional button text and
 * destination pairs and an optional tag, plus an isValid check that looks only at the two
 * destinations.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTypeBannerDisplayInformationApiRepresentation(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "button1_text") val button1Text: String?,
    @Json(name = "button1_destination") val button1Destination: DestinationApiRepresentation?,
    @Json(name = "button2_text") val button2Text: String?,
    @Json(name = "button2_destination") val button2Destination: DestinationApiRepresentation?,
    @Json(name = "tag") val tag: String?
)

internal fun UserTypeBannerDisplayInformationApiRepresentation.isValid(): Boolean {
    /**
     * The elvis operator binds tighter than &&, so an absent destination counts as valid. For
     * example, button1 null and button2 invalid gives true && false, which is false.
     */
    return button1Destination?.isValid() ?: true &&
        button2Destination?.isValid() ?: true
}
