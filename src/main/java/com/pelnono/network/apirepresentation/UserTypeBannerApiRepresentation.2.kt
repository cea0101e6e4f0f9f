package com.pelnono.network.apirepresentation

import app.threads.list.SurveyState
import style.EnumScreenStyle
import style.TitleStyle
import app.paging2.TimeProvider

/**
 * A banner is valid only when its displayType matches the value of some EnumScreenStyle entry and
 * both optional button destinations are valid.
 */
internal fun UserTypeBannerApiRepresentation.isValid(): Boolean {
    return EnumScreenStyle.entries.any { displayType == it.value } && displayInformation.isValid()
}

/**
 * Call isValid first, since fromValue receives displayType unchecked here; a missing
 * expandedByDefault becomes false.
 */
internal fun UserTypeBannerApiRepresentation.toData(
    timeProvider: TimeProvider
) = SurveyState(
    caption = caption,
    iconUrl = iconUrl,
    backgroundStyle = backgroundStyle,
    expandedByDefault = expandedByDefault ?: false,
    screenStyle = EnumScreenStyle.fromValue(displayType),
    titleStyle = TitleStyle.fromValue(titleStyle),
    title = displayInformation.title,
    description = displayInformation.description,
    button1Text = displayInformation.button1Text,
    button1Destination = displayInformation.button1Destination?.toData(timeProvider),
    button2Text = displayInformation.button2Text,
    button2Destination = displayInformation.button2Destination?.toData(timeProvider),
    tag = displayInformation.tag
)
