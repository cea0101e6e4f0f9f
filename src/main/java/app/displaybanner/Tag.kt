/*
 * One tag of a banner: its display, optional destination and the click event it reports.
 */
package app.displaybanner

import app.threads.list.InformationButtonDestination
import app.threads.list.OcularOnClickEvent

data class Tag(
    val id: String,
    val display: Display,
    val destination: InformationButtonDestination?,
    val ocularOnClickEvent: OcularOnClickEvent
)
