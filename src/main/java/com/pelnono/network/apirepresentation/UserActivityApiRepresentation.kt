/*
 * Holds one user activity parsed from JSON, mapping snake_case keys onto Kotlin property names and
 * nesting the destination and display-information objects.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi rejects a JSON null for any non-nullable property; only destination accepts null.
 */
@JsonClass(generateAdapter = true)
data class UserActivityApiRepresentation(
    @Json(name = "activity_id") val id: Long,
    @Json(name = "activity_type_id") val typeId: Long,
    @Json(name = "read") val read: Boolean,
    @Json(name = "created") val createdDateInSeconds: Long,
    @Json(name = "icon") val iconUrl: String,
    @Json(name = "display_type") val displayType: String,
    @Json(name = "destination") val destination: DestinationApiRepresentation?,
    @Json(name = "display_information") val displayInformation: UserActivityDisplayInformationApiRepresentation
)
