/*
 * A fixed button style: no constructor value changes any flag, text or icon. The label shows the
 * unclaimed-code string in the secondary colour, and the button text comes from the claim-code
 * string. The icon drawables are computed once, at construction, from helpers in the base class.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class NoRevealCodeAndExpired(
    val isLocal: Boolean,
    val getThreadButtonInternalData: ThreadButtonState,
) : DealButtonStyles(isLocal) {
    /**
     * These constants are always true, so isEnabled, hasIcon and isExpanded always return true.
     */
    val primaryEnabled = true
    val secondaryEnabled = true
    val tertiaryEnabled = true
    override val label: TextModel =
        TextModel(ResourceId(R.string.deal_thread_unclaimed_code), ColorAttribute(R.attr.colorSecondary), null)
    val buttonTextRes: Int = R.string.deal_thread_claim_code
    /**
     * These three are computed once when the object is built; primaryIcon and badgeIcon return the
     * stored values and do not call the helpers again.
     */
    override val buttonStyle: ImageResource.Drawable? = transparentIconStyle()
    val badgeStyle: ImageResource.Drawable? = iconStyle()
    val primaryIconStyle: ImageResource.Drawable? = primaryButtonStyle()

    override fun actionStyle(): ThreadButtonState = getThreadButtonInternalData

    override fun textStyle(): ResourceReference = ResourceId(buttonTextRes)

    /**
     * Returns false whatever the flags above hold, as isSelected does too.
     */
    override fun isVisible(): Boolean = false

    override fun isEnabled(): Boolean = primaryEnabled

    override fun hasIcon(): Boolean = secondaryEnabled

    override fun isExpanded(): Boolean = tertiaryEnabled

    override fun isSelected(): Boolean = false

    override fun primaryIcon(): ImageResource.Drawable? = primaryIconStyle

    override fun badgeIcon(): ImageResource.Drawable? = badgeStyle
}
