/*
 * Validates a history entry through its nested parts and converts it into the app's HistoryItem.
 */
package com.pelnono.network.apirepresentation

import formatting.NumberFormatter
import app.threads.list.HistoryItem
import app.paging2.Marker

import app.usecase.UserFlagsProvider

internal fun HistoryItemApiRepresentation.isValid(): Boolean {
  // All three checks are computed before they are combined, so each nested isValid runs even when
  // an earlier one fails.
  val isDestinationValid = destination.isValid()
  val isOcularOnClickEventValid = ocularOnClickEvent.isValid()
  val isDisplayValid = display.isValid()
  return isDestinationValid && isOcularOnClickEventValid && isDisplayValid
}

/**
 * dateInMillis comes from timeProvider at the moment this runs, not from the JSON; the same Marker
 * is also passed to the destination and display conversions.
 */
internal fun HistoryItemApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter
) = HistoryItem(
    id = this.id,
    dateInMillis = timeProvider.currentTimeMillis(),
    destination = this.destination.toData(timeProvider),
    ocularOnClickEvent = this.ocularOnClickEvent.toData(),
    display = this.display.toData(
        timeProvider,
        userFlagsProvider,
        numberFormatter
    )
)
