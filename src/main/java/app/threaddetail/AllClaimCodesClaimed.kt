/*
 * Fills the DealButtonStyles slots for the button state whose label is the all-codes-claimed
 * string. Most styles and flags are fixed, and the caller's ThreadButtonState is passed through as
 * the action. Only the label colour depends on input.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.ResourceId
import app.display.TextModel
import app.display.ColorAttribute
import com.tippingcanoe.hukd.R

data class AllClaimCodesClaimed(
    val isLocal: Boolean,
    val shouldUseExpiredColor: Boolean,
    val getThreadButtonInternalData: ThreadButtonState
) :
    DealButtonStyles(isLocal) {

    override val buttonStyle: ImageResource = primaryButtonStyle
    override val labelStyle: TextModel = TextModel(
        ResourceId(R.string.deal_thread_all_codes_claimed),
        ColorAttribute(if (shouldUseExpiredColor) R.attr.colorExpired else R.attr.colorSecondary),
        null
    )
    override val badgeStyle: ImageResource = iconStyle()
    override val actionStyle: ThreadButtonState = getThreadButtonInternalData
    override fun textStyle() = ResourceId(R.string.voucher_visit_website)

    override val isVisible: Boolean = false

    override val overlayStyle: ImageResource = transparentIconStyle()
    override val isEnabled: Boolean = true
    override val hasIcon = true
    override val isExpanded = true
    override val isSelected = true
}
