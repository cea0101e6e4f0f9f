/*
 * Holds a price comparison title decoded from JSON, made of a display type string and nested
 * display information, and checks whether the pair forms one of two accepted layouts.
 */
package com.pelnono.network.apirepresentation

import display.PriceComparisonTitleDisplayType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceComparisonTitleApiRepresentation(
    @Json(name = "display_type") val displayType: String,
    @Json(name = "display_information") val displayInformation: DisplayInformationApiRepresentation,
) {

    @JsonClass(generateAdapter = true)
    data class DisplayInformationApiRepresentation(
        @Json(name = "line_1") val line1: String,
        @Json(name = "line_1_bold_start") val line1BoldStart: Int?,
        @Json(name = "line_1_bold_length") val line1BoldLength: Int?,
        @Json(name = "line_2") val line2: String?,
        @Json(name = "image_uri") val imageUri: String?,
    )

    /**
     * This returns true only when the type is exactly "title_one_line" and
     * PriceComparisonTitleDisplayType also supports it. line2 and imageUri are not checked.
     */
    fun isValidTitleOneLine(): Boolean = displayType == "title_one_line"
            && PriceComparisonTitleDisplayType.isSupported(displayType)

    /**
     * Both line2 and imageUri must also be non-null. For example, "title_two_lines_image" with a
     * null image_uri returns false.
     */
    fun isValidTitleTwoLinesImage(): Boolean = displayType == "title_two_lines_image"
            && PriceComparisonTitleDisplayType.isSupported(displayType)
            && displayInformation.line2 != null
            && displayInformation.imageUri != null

    companion object {
        val TAG: String = "PriceComparisonTitleApiRepresentation"
    }

}
