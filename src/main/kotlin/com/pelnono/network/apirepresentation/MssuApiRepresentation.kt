package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of sign-up-or-login: the next screen to show, its information, an optional screen
 * shown on top of it and the validation rules of its fields.
 */
@JsonClass(generateAdapter = true)
data class MssuApiRepresentation(
    @Json(name = "next_screen")
    val nextScreen: String,
    @Json(name = "screen_information")
    val screenInformation: ScreenInformationApiRepresentation,
    @Json(name = "additional_screen")
    val additionalScreen: MssuApiRepresentation?,
    @Json(name = "validation_rules")
    val validationRulesApiRepresentation: ValidationRulesApiRepresentation?
)
