package app.threaddetail

import app.display.ColorSpec
import app.display.ImageUrl
import app.display.ResourceReference
import app.sponsored.ItemPresentation
import app.thread.display.ThreadPriceDisplayModel

sealed class DealPreviewModel(
    type: Int
) : ItemPresentation(type) {

    abstract val title: ResourceReference
    abstract val titleColor: ColorSpec
    abstract val dataHolder: ThreadHeaderDataHolder
    abstract val image: ImageUrl
    abstract val merchantName: ResourceReference?
    abstract val priceRowDisplayModel: ThreadPriceDisplayModel?
    abstract val isVerticalDividerVisible: Boolean

    /**
     * Equality covers id, title, image, merchant name, price row and divider only. Any other field
     * a subclass adds is ignored, and instances of different concrete classes never match.
     */
    final override fun hasSameContent(other: Any?): Boolean {

        if (this === other) return true
        // An exact class check keeps two sealed subtypes with equal fields from matching each
        // other.
        if (javaClass !== other?.javaClass) return false

        other as DealPreviewModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (merchantName != other.merchantName) return false
        if (priceRowDisplayModel != other.priceRowDisplayModel) return false
        return isVerticalDividerVisible == other.isVerticalDividerVisible
    }
}
