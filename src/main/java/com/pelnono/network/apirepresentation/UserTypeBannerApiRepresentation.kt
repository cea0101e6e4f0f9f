/*
 * Holds a user-type banner exactly as it arrives in JSON, with optional style fields kept
 * nullable. The extension functions check that the display type is one the app knows, then map the
 * value onto the UserTypeBanner model.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.threads.list.UserTypeBanner
import app.model.UserTypeBannerDisplayType
import app.model.TitleStyle
import app.paging2.TimeProvider

@JsonClass(generateAdapter = true)
data class UserTypeBannerApiRepresentation(
  @Json(name = "caption") val caption: String,
  @Json(name = "icon_url") val iconUrl: String,
  @Json(name = "display_type") val displayType: String,
  @Json(name = "display_information") val displayInformation: UserTypeBannerDisplayInformationApiRepresentation,
  @Json(name = "background_style") val backgroundStyle: String?,
  @Json(name = "expanded_by_default") val expandedByDefault: Boolean?,
  @Json(name = "title_style") val titleStyle: String?
)

/**
 * Returns true only when displayType matches the value of some UserTypeBannerDisplayType entry and
 * displayInformation passes its own check. Call it before toData, because toData hands displayType
 * straight to fromValue.
 */
internal fun UserTypeBannerApiRepresentation.isValid(): Boolean {
    return UserTypeBannerDisplayType.entries.any { displayType == it.value } && displayInformation.isValid()
}

/**
 * A missing expandedByDefault becomes false, and titleStyle may be passed to findByNameOrNull as
 * null. A button destination is converted with timeProvider only when it is present, otherwise it
 * stays null.
 */
internal fun UserTypeBannerApiRepresentation.toData(
    timeProvider: TimeProvider
) = UserTypeBanner(
    caption = caption,
    iconUrl = iconUrl,
    backgroundStyle = backgroundStyle,
    expandedByDefault = expandedByDefault ?: false,
    screenStyle = UserTypeBannerDisplayType.fromValue(displayType),
    titleStyle = TitleStyle.findByNameOrNull(titleStyle),
    title = displayInformation.title,
    description = displayInformation.description,
    button1Text = displayInformation.button1Text,
    button1Destination = displayInformation.button1Destination?.toData(timeProvider),
    button2Text = displayInformation.button2Text,
    button2Destination = displayInformation.button2Destination?.toData(timeProvider),
    tag = displayInformation.tag
)
