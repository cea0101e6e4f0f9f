/*
 * Groups search items under a title, with an analytics id, a show flag, and an optional view-all
 * destination and click event.
 */
package app.search

import app.threads.list.InformationButtonDestination
import app.threads.list.OcularOnClickEvent

data class SearchSection(
    val id: String,
    val title: String,
    val items: List<SearchSectionItem>,
    val syncDate: Long?,
    val analyticsId: String,
    val shouldDisplaySection: Boolean,
    val viewAllDestination: InformationButtonDestination?,
    val viewAllOcularOnClickEvent: OcularOnClickEvent?
)
