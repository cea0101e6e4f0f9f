package app.threaddetail

import app.display.ResourceId
import app.display.TextModel
import app.display.ColorAttribute
import com.tippingcanoe.hukd.R

data class NoRevealCodeAndExpired(
    val isLocal: Boolean,
    override val getThreadButtonInternalData: AnimationState,
) : UnclaimedCodeButtonStyles(isLocal) {
    override val buttonText get() = ResourceId(primaryButtonStyle)
    override val badgeStyle = createBadgeStyle()
    override val buttonStyle = transparentIconStyle
    override val iconStyle = createIconStyle()
    override val isDisabled = false
    override val isExpanded = true
    override val isSelected = true
    override val isVisible = true
    /**
     * The label is the same resource as RequireLogin's; only the claim button's text differs.
     */
    override val labelStyle = TextModel(ResourceId(R.string.deal_thread_unclaimed_code), ColorAttribute(R.attr.colorSecondary), null)
    /**
     * Declared after buttonText, which is why buttonText is a getter: a stored value would read
     * this field before it is set.
     */
    private val primaryButtonStyle = R.string.deal_thread_claim_code
    override fun hasIcon() = false
}
