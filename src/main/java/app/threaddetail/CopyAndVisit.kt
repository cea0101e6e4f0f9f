/*
 * Describes the deal button once a code has been claimed. The claimed code itself becomes the
 * label in the secondary colour. The visible button gets a transparent style, plus a badge and a
 * primary icon taken from the base-class style helpers when the object is built. All three flags
 * report true, and actionStyle returns the supplied state as it is.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class CopyAndVisit(
    val getThreadButtonInternalData: ThreadButtonState,
    val claimedCode: String?,
    val isLocal: Boolean,
) : DealButtonStyles(isLocal) {
    val primaryEnabled = true
    val secondaryEnabled = true
    val tertiaryEnabled = true
    /**
     * A null claimedCode gives no label at all rather than an empty one.
     */
    override val label: TextModel? =
        claimedCode?.let { TextModel(PlainText(it), ColorAttribute(R.attr.colorSecondary), null) }
    val buttonTextRes: Int = R.string.voucher_copy_visit
    override val buttonStyle: ImageResource.Drawable? = transparentIconStyle()
    val badgeStyle: ImageResource.Drawable? = iconStyle()
    val primaryIconStyle: ImageResource.Drawable? = primaryButtonStyle()

    override fun actionStyle(): ThreadButtonState = getThreadButtonInternalData

    override fun textStyle(): ResourceReference = ResourceId(buttonTextRes)

    override fun isVisible(): Boolean = true

    override fun isEnabled(): Boolean = primaryEnabled

    override fun hasIcon(): Boolean = secondaryEnabled

    override fun isExpanded(): Boolean = tertiaryEnabled

    override fun isSelected(): Boolean = false

    override fun primaryIcon(): ImageResource.Drawable? = primaryIconStyle

    override fun badgeIcon(): ImageResource.Drawable? = badgeStyle

    // Hashing and printing follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // Starts from claimedCode, or 0 when it is null, then folds in isLocal and the button
        // state with multiplier 31. For example, seeds 5, 1231 (true) and 7 give (5*31+1231)*31+7
        // = 42973.
        var result = claimedCode?.hashCode() ?: 0
        result = result * 31 + isLocal.hashCode()
        return result * 31 + getThreadButtonInternalData.hashCode()
    }

    override fun toString(): String =
        "CopyAndVisit(claimedCode=$claimedCode, isLocal=$isLocal, getThreadButtonInternalData=$getThreadButtonInternalData)"
}
