/*
 * Button style for the unclaimed-code case when a login is needed. Every flag is fixed, and the
 * label shows the unclaimed-code string in the secondary colour.
 */
package app.threaddetail

import app.display.ResourceId
import app.display.TextModel
import app.display.ColorAttribute
import com.tippingcanoe.hukd.R

data class RequireLogin(
    val isLocal: Boolean,
    override val getThreadButtonInternalData: AnimationState,
) : UnclaimedCodeButtonStyles(isLocal) {
    /**
     * Because this is a getter, it reads primaryButtonStyle at each access, after construction; a
     * plain initializer here would read that field before it is set further down.
     */
    override val buttonText get() = ResourceId(primaryButtonStyle)
    override val badgeStyle = createBadgeStyle()
    override val buttonStyle = transparentIconStyle
    override val iconStyle = createIconStyle()
    override val isDisabled = false
    override val isExpanded = true
    override val isSelected = true
    override val isVisible = true
    override val labelStyle = TextModel(ResourceId(R.string.deal_thread_unclaimed_code), ColorAttribute(R.attr.colorSecondary), null)
    private val primaryButtonStyle = R.string.voucher_claim_code_login
    override fun hasIcon() = false
}
