/*
 * Pairs one SearchDisplay with an optional destination, sync time and click event.
 */
package app.search

import app.threads.list.InformationButtonDestination
import app.threads.list.OcularOnClickEvent

data class SearchSectionItem(
    val id: String,
    val display: SearchDisplay,
    val destination: InformationButtonDestination?,
    val syncDate: Long?,
    val ocularOnClickEvent: OcularOnClickEvent?
)
