/*
 * Records one history entry: its id, millisecond timestamp, click destination, click event and
 * display.
 */
package app.threads.list

import app.search.SearchDisplay

data class HistoryItem(
    val id: String,
    val dateInMillis: Long,
    val destination: InformationButtonDestination,
    val ocularOnClickEvent: OcularOnClickEvent,
    val display: SearchDisplay
)
