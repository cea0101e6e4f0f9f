package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel

/**
 * Primary get-deal button. Unlike CodeOnlyItem, it reports isVisible false, has no label style,
 * and gets its overlay and badge icons from the base style helpers.
 */
class DealItem(override val isLocal: Boolean, val threadButtonData: ThreadButtonState) :
        DealButtonStyles(isLocal) {
    override fun buttonStyle(): ImageResource? = subtitle
    override fun labelStyle(): TextModel? = null
    override fun textStyle(): ResourceReference = ResourceId(labelResId)
    override fun overlayStyle(): ImageResource? = startIcon
    override fun badgeStyle(): ImageResource? = endIcon
    override fun isVisible(): Boolean = false
    override fun hasIcon(): Boolean = false
    override val isEnabled: Boolean = true
    override val labelResId = R.string.deal_thread_get_deal
    /**
     * The icon helpers run during construction, after the superclass is set up, so these fields
     * hold the base style values.
     */
    private val startIcon: ImageResource? = transparentIconStyle()
    private val endIcon: ImageResource? = iconStyle()
    private val subtitle: ImageResource? = primaryButtonStyle

    override fun actionStyle(): ThreadButtonState? = threadButtonData

    override val isExpanded: Boolean = false
    override val isSelected= false

    /**
     * Only isLocal and threadButtonData are compared; every style member is fixed, so none of them
     * is compared.
     */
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
