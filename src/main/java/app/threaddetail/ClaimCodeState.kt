/*
 * Describes a deal button for a code not yet claimed, answering DealButtonStyles queries with
 * values fixed at construction. The title uses colorSecondary, and the button text uses the
 * claim-code string. The two icon styles come from the base class getters, and the fallback comes
 * from its backgroundWithIcon. The button is enabled, padded for an icon and expanded, but never
 * selected or visible as a code, and getAction returns the passed button data.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class ClaimCodeState(
    val isLocal: Boolean,
    val threadButtonData: ThreadButtonState,
) : DealButtonStyles(isLocal) {
    /**
     * These constants back isEnabled, needsIconPadding and isExpanded, so no instance ever answers
     * them differently.
     */
    private val isClickable = true
    private val isVisible = true
    private val isSwipeable = true
    /**
     * Unlike AllClaimCodesClaimed2, the colour here takes no input and is always colorSecondary.
     */
    private val title: TextModel = TextModel(
        ResourceId(R.string.deal_thread_unclaimed_code),
        ColorAttribute(R.attr.colorSecondary),
        null,
    )
    private val labelRes: Int = R.string.deal_thread_claim_code
    private val primaryAction: ImageResource = getTransparentIconStyle()
    private val secondaryAction: ImageResource = getIconStyle()
    private val fallbackAction: ImageResource = backgroundWithIcon

    /**
     * Prints under the label ClaimCode, with the button data under getThreadButtonInternalData.
     */
    override fun toString(): String =
        "ClaimCode(isLocal=$isLocal, getThreadButtonInternalData=$threadButtonData)"

    fun isHighlighted(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return isClickable
    }

    override fun needsIconPadding(): Boolean {
        return isVisible
    }

    override fun isExpanded(): Boolean {
        return isSwipeable
    }

    override fun isSelected(): Boolean {
        return false
    }

    // The code itself is not shown until it is claimed.
    override fun isVisible(): Boolean = false

    override fun getLabelStyle(): TextModel {
        return title
    }

    override fun getTextStyle(): ResourceReference {
        return ResourceId(labelRes)
    }

    override fun getOverlayStyle(): ImageResource {
        return primaryAction
    }

    override fun getBadgeStyle(): ImageResource {
        return secondaryAction
    }

    override fun getButtonStyle(): ImageResource {
        return fallbackAction
    }

    override fun getAction(): ThreadButtonState {
        return threadButtonData
    }
}
