/*
 * Checks a header banner and converts it to the app's HeaderBanner. isValid rejects a display type
 * string that matches no DisplayType value. A destination or tags are checked only when present.
 * toData converts both with the same TimeProvider and uses an empty tag list when tags are null.
 */
@file:JvmName("HeaderBannerApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.model.DisplayType
import app.displaybanner.DisplayInformation
import app.displaybanner.HeaderBanner
import app.paging2.TimeProvider

fun HeaderBannerApiRepresentation.isValid(): Boolean {
    if (!DisplayType.entries.any { it.value == this.displayType }) return false

    // A null destination or a null tag list counts as valid.
    return (destination?.isValid() ?: true) &&
            (displayInformation.tags?.all { it.isValid() } ?: true)

}

fun HeaderBannerApiRepresentation.toData(timeProvider: TimeProvider): HeaderBanner {
    val tempDestination = destination?.toData(timeProvider)
    val tempDisplayType = DisplayType.fromValue(displayType)
    val tempTags = displayInformation.tags?.toData(timeProvider) ?: emptyList()
    return HeaderBanner(
            id,
            tempDestination,
            tempDisplayType,
            DisplayInformation(tempTags)
    )
}
