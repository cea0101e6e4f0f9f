package app.threaddetail

import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import app.display.ColorAttribute
import com.tippingcanoe.hukd.R

/**
 * Defines how the button should display a code as its text.
 *
 * @param isEnabled True if the button should be enabled, false if it should be shown as disabled.
 */
data class CodeAndLink(
    val link: String,
    val code: String,
    val isEnabled: Boolean,
    override val getThreadButtonInternalData: AnimationState,
) : DealButtonStyles(
    isLocal = false,
) {
    override val badgeStyle = createBadgeStyle()
    /**
     * The background follows isEnabled, and the label colour below switches to colorDisabled in
     * the same case, so both show the disabled state together.
     */
    override val buttonStyle = ImageResource(
        if (isEnabled) R.drawable.background_get_deal_button_with_icon else R.drawable.background_get_deal_button_with_icon_disabled,
    )
    override val iconStyle = ImageResource(R.drawable.ic_transparent_40dp)
    /**
     * Inverted from isEnabled so that the enabled flag and the disabled flag can never disagree.
     */
    override val isDisabled = !isEnabled
    override val isExpanded = true
    override val isSelected = true
    override val isVisible = true
    override val labelStyle = TextModel(
        PlainText(code),
        ColorAttribute(if (isEnabled) R.attr.colorSecondary else R.attr.colorDisabled),
        null,
    )
    override val buttonText = ResourceId(R.string.voucher_copy_visit)
    override fun hasIcon() = false
}
