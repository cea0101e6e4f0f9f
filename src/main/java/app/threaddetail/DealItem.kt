/*
 * Describes the get-deal button: its label is the deal_thread_get_deal string and its button style
 * is the inherited backgroundWithIcon. The overlay and badge use the inherited transparent and
 * regular icon styles. It reports itself as not visible, not expanded and not selected, but
 * enabled, with no label text model and no icon padding. It returns the stored ThreadButtonState
 * as its action, and equality and hashing use isLocal and that state.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel

class DealItem(val isLocal: Boolean, val threadButtonData: ThreadButtonState) :
        DealButtonStyles(isLocal) {
    override fun getButtonStyle(): ImageResource? = subtitle
    override fun getLabelStyle(): TextModel? = null
    override fun getTextStyle(): ResourceReference = ResourceId(labelResId)
    override fun getOverlayStyle(): ImageResource? = startIcon
    override fun getBadgeStyle(): ImageResource? = endIcon
    override fun isVisible(): Boolean = false
    override fun needsIconPadding(): Boolean = false
    override fun isEnabled(): Boolean = true
    val labelResId = R.string.deal_thread_get_deal
    /**
     * These three values are read from the base class once, in this order, at construction; the
     * getters above return the stored values.
     */
    private val startIcon: ImageResource? = getTransparentIconStyle()
    private val endIcon: ImageResource? = getIconStyle()
    private val subtitle: ImageResource? = backgroundWithIcon

    override fun getAction(): ThreadButtonState? = threadButtonData

    override fun isExpanded(): Boolean = false
    override fun isSelected() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DealItem) return false

        if (isLocal != other.isLocal) return false
        if (threadButtonData != other.threadButtonData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLocal.hashCode()
        result = 31 * result + threadButtonData.hashCode()
        return result
    }

    override fun toString(): String = "Deal(isLocal=$isLocal, getThreadButtonInternalData=$threadButtonData)"

}
