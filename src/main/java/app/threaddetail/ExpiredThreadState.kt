/*
 * Holds the header preview of an expired thread: its title and title colour, image, optional
 * merchant name and price row, and the divider flag. It has the same fields and the same
 * DealPreviewModel argument as ActiveThreadState, so only its type sets it apart.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ImageUrl
import app.display.ResourceReference
import app.thread.display.ThreadPriceDisplayModel

data class ExpiredThreadState(
    override val id: Long,
    override val title: ResourceReference,
    override val titleColor: ColorSpec,
    override val dataHolder: ThreadHeaderDataHolder,
    override val image: ImageUrl,
    override val merchantName: ResourceReference?,
    override val priceRowDisplayModel: ThreadPriceDisplayModel?,
    override val isVerticalDividerVisible: Boolean
) : DealPreviewModel(6)
