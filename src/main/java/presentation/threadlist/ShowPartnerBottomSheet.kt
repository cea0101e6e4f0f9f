/*
 * Event that opens a bottom sheet with the partner's information modal.
 */
package presentation.threadlist

import com.pelnono.presentation.listbanner.ListBannerDisplayModel.PriceComparison.InformationModalModel

data class ShowPartnerBottomSheet(
    val informationModalModel: InformationModalModel,
) : ThreadEvent()
