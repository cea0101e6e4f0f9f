/*
 * Groups a banner's id, optional button destination, display type and the tags it shows.
 */
package app.displaybanner

import app.model.DisplayType
import app.threads.list.InformationButtonDestination

data class HeaderBanner(
    val id: String,
    val destination: InformationButtonDestination?,
    val displayType: DisplayType,
    val displayInformation: DisplayInformation
)
