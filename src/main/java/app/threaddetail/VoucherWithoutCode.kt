/*
 * Describes a deal button for a voucher without a code: it is visible but disabled, never selected
 * or expandable, and labelled with the redeem-code string.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

/**
 * Equality and hashCode use only isLocal and getThreadButtonInternalData, because the style fields
 * sit outside the constructor.
 */
data class VoucherWithoutCode(
    private val isLocal: Boolean,
    override val getThreadButtonInternalData: ThreadButtonState
) : DealButtonStyles(
    isLocal = isLocal
) {
    override val isEnabled: Boolean = false

    override val isVisible: Boolean = true

    private val titleResId: Int = R.string.deal_thread_redeem_code
    /**
     * These run once per instance, after the DealButtonStyles constructor. overlayStyle returns
     * primaryAction, badgeStyle returns secondaryAction and buttonStyle returns bottomAction.
     */
    private val primaryAction: ImageResource = transparentIconStyle()
    private val secondaryAction: ImageResource = iconStyle()
    private val bottomAction: ImageResource = primaryButtonStyle

    override fun buttonStyle(): ImageResource? {
        return bottomAction
    }

    override fun labelStyle(): TextModel? {
        return null
    }

    override fun badgeStyle(): ImageResource? {
        return secondaryAction
    }

    override fun textStyle(): ResourceReference {
        return ResourceId(titleResId)
    }

    override fun isSelected(): Boolean = false

    override fun isExpanded(): Boolean = false

    override fun overlayStyle(): ImageResource = primaryAction
    override fun isExpandable(): Boolean = false
}
