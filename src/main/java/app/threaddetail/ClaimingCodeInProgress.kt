/*
 * Describes the deal button while a code is being claimed. It has a secondary-coloured label from
 * a string resource and copy-and-visit button text. The button is hidden but still reports
 * enabled, icon and expanded as true through the three flag fields. actionStyle hands back the
 * supplied state unchanged.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class ClaimingCodeInProgress(
    val isLocal: Boolean,
    val getThreadButtonInternalData: ThreadButtonState,
) : DealButtonStyles(isLocal) {
    val primaryEnabled = true
    val secondaryEnabled = true
    val tertiaryEnabled = true
    override val label: TextModel =
        TextModel(ResourceId(R.string.deal_thread_unclaimed_code), ColorAttribute(R.attr.colorSecondary), null)
    val buttonTextRes: Int = R.string.voucher_copy_visit
    override val buttonStyle: ImageResource.Drawable = secondaryButtonStyle()

    override fun actionStyle(): ThreadButtonState = getThreadButtonInternalData

    override fun textStyle(): ResourceReference = ResourceId(buttonTextRes)

    /**
     * Hidden whatever the other flags say, and those all stay true.
     */
    override fun isVisible(): Boolean = false

    override fun isEnabled(): Boolean = primaryEnabled

    override fun hasIcon(): Boolean = secondaryEnabled

    override fun isExpanded(): Boolean = tertiaryEnabled

    override fun isSelected(): Boolean = false

    /**
     * No icons are supplied in this state, unlike CopyAndVisit, which fills both.
     */
    override fun primaryIcon(): ImageResource.Drawable? = null

    override fun badgeIcon(): ImageResource.Drawable? = null
}
