/*
 * Groups the per-banner extras (destination, tracking pixel URLs, information modal) that the
 * banner models here leave out of their content comparison.
 */
package app.listbanner

import com.pelnono.presentation.listbanner.ListBannerDisplayModel.PriceComparison.InformationModalModel
import com.pelnono.presentation.model.Destination

data class DataHolder(
    val hash: String,
    val analyticsIdentifier: String?,
    val destination: Destination?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?,
    val informationModal: InformationModalModel?
)
