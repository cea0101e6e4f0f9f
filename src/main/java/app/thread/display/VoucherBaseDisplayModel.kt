/*
 * Voucher counterpart of the base model, holding only a group name, an image and a bookmark
 * button.
 */
package app.thread.display

import app.display.ImageUrl
import app.display.ListItemModel
import app.display.PlainText

/**
 * Unlike in the deal base model, image may be null here.
 */
data class VoucherBaseDisplayModel(
    val groupName: PlainText?,
    override val image: ImageUrl?,
    val bookmarkButtonDisplayModel: ListItemModel,
) : RecentActivityTooltipModel {
    override fun toString(): String =
        "Base(groupName=$groupName, image=$image, bookmarkButtonDisplayModel=$bookmarkButtonDisplayModel)"
}
