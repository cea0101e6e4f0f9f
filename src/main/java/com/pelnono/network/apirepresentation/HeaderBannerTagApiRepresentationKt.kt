/*
 * Checks parsed header banner tags and turns them into Tag objects. isValid checks each nested
 * part and logs the whole tag when any part fails. toData maps each part, and only the destination
 * receives the time provider.
 */
package com.pelnono.network.apirepresentation

import app.displaybanner.Tag
import app.logging.LogCategory
import app.paging2.Marker
import app.threaddetail2.Logger

fun HeaderBannerTagApiRepresentation.isValid(): Boolean {
    // Later checks are skipped once one fails
    val isValid = display.isValid() &&
            ocularOnClickEvent.isValid() &&
            destination.isValid()

    if (!isValid) {
        // Every field is logged because the short-circuit check does not record which part failed.
        Logger.log(LogCategory.API_VALIDATOR, HeaderBannerTagApiRepresentation.TAG,
                "Invalid header banner tag: " +
                        "tag id: $id, display: $display," +
                        " destination: $destination," +
                        " ocularOnClickEvent: $ocularOnClickEvent, ")
    }

    return isValid
}

private fun HeaderBannerTagApiRepresentation.toData(timeProvider: Marker) =
        Tag(id = id, display = display.toData(),
                destination = destination.toData(timeProvider),
                ocularOnClickEvent = ocularOnClickEvent.toData())

fun Iterable<HeaderBannerTagApiRepresentation>.toData(timeProvider: Marker): List<Tag> =
        this.map { it.toData(timeProvider) }
