/*
 * Supplies DealButtonStyles with fixed resources for the state labelled with the unclaimed-code
 * string and the claim-code button text, forwarding the given ThreadButtonState as the action.
 * Unlike AllClaimCodesClaimed it takes no colour flag and is not selected.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.ResourceId
import app.display.TextModel
import app.display.ColorAttribute
import com.tippingcanoe.hukd.R

data class ClaimCode(
    val isLocal: Boolean,
    val getThreadButtonInternalData: ThreadButtonState
) :
    DealButtonStyles(isLocal) {

    override val buttonStyle: ImageResource = primaryButtonStyle
    override val labelStyle: TextModel = TextModel(
        ResourceId(R.string.deal_thread_unclaimed_code),
        ColorAttribute(R.attr.colorSecondary),
        null
    )
    override val badgeStyle: ImageResource = iconStyle()
    override val actionStyle: ThreadButtonState = getThreadButtonInternalData
    override val overlayStyle: ImageResource = transparentIconStyle()
    override fun textStyle() = ResourceId(R.string.deal_thread_claim_code)

    override val isVisible: Boolean = false
    override val isSelected: Boolean = false
    override val isEnabled: Boolean = true
    override val hasIcon: Boolean = true
    override val isExpanded: Boolean = true
}
