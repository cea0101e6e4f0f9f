/*
 * Pairs a banner's hash, optional destination and display type with its DisplayInformation
 * rendering details.
 */
package app.banner

import app.model.BannerDisplayType
import app.threads.list.InformationButtonDestination

data class Banner(
    val hash: String,
    val destination: InformationButtonDestination?,
    val displayType: BannerDisplayType,
    val displayInformation: DisplayInformation
)
