/*
 * Groups the deal-specific content shown beside the stripped model: the image, temperature, update
 * status, merchant, price and two buttons. Active and expired deal models compare it field by
 * field in isSameContent.
 */
package app.thread.display

import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItem
import app.display.ListItemModel
import app.display.PlainText

/**
 * image overrides the one in RecentActivityTooltipModel. Any of the four nullable fields can be
 * absent.
 */
data class BaseDisplayModel(
    override val image: ImageUrl,
    val temperatureBox: ThreadTemperatureBoxDisplayModel?,
    val updateStatus: ImageResource?,
    val merchantName: PlainText?,
    val priceRowDisplayModel: ThreadPriceDisplayModel?,
    val bookmarkButtonDisplayModel: ListItemModel,
    val getDealButtonDisplayModel: ListItem,
) : RecentActivityTooltipModel {
    override fun toString(): String =
        "Base(image=$image, temperatureBox=$temperatureBox, updateStatus=$updateStatus, " +
            "merchantName=$merchantName, priceRowDisplayModel=$priceRowDisplayModel, " +
            "bookmarkButtonDisplayModel=$bookmarkButtonDisplayModel, " +
            "getDealButtonDisplayModel=$getDealButtonDisplayModel)"
}
