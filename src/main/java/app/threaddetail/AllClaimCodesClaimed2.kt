/*
 * Describes how a deal button looks and behaves once every claim code has been claimed, answering
 * each DealButtonStyles query with a value fixed at construction. Only the title colour depends on
 * input: shouldUseExpiredColor picks colorExpired over colorSecondary. The four flags are
 * constants, so the button is always enabled, has an icon, is expanded and is selected, and it is
 * never highlighted. The button data passed in is handed back unchanged by actionStyle.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class AllClaimCodesClaimed2(
    val isLocal: Boolean,
    val shouldUseExpiredColor: Boolean,
    val threadButtonData: ThreadButtonState,
) : DealButtonStyles(isLocal) {
    private val isClickable = true
    private val isVisible = true
    private val isSwipeable = true
    private val isFocusable = true
    /**
     * Built once per instance. For example, shouldUseExpiredColor = true gives the
     * all-codes-claimed text in colorExpired, and false gives it in colorSecondary; the third
     * argument is always null.
     */
    private val title: TextModel = TextModel(
        ResourceId(R.string.deal_thread_all_codes_claimed),
        ColorAttribute(if (shouldUseExpiredColor) R.attr.colorExpired else R.attr.colorSecondary),
        null,
    )
    /**
     * Only the resource id is stored; textStyle wraps it in a new ResourceId on every call.
     */
    private val labelRes: Int = R.string.voucher_visit_website
    private val primaryAction: ImageResource = transparentIconStyle()
    private val secondaryAction: ImageResource = iconStyle()
    private val fallbackAction: ImageResource = primaryButtonStyle

    /**
     * isLocal also goes to DealButtonStyles, and the button data is printed under the label
     * getThreadButtonInternalData.
     */
    override fun toString(): String =
        "AllClaimCodesClaimed(isLocal=$isLocal, shouldUseExpiredColor=$shouldUseExpiredColor, " +
            "getThreadButtonInternalData=$threadButtonData)"

    override fun isHighlighted(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return isClickable
    }

    override fun hasIcon(): Boolean {
        return isVisible
    }

    override fun isExpanded(): Boolean {
        return isSwipeable
    }

    override fun isSelected(): Boolean {
        return isFocusable
    }

    override fun labelStyle(): TextModel {
        return title
    }

    override fun textStyle(): ResourceReference {
        return ResourceId(labelRes)
    }

    override fun overlayStyle(): ImageResource {
        return primaryAction
    }

    override fun badgeStyle(): ImageResource {
        return secondaryAction
    }

    override fun buttonStyle(): ImageResource {
        return fallbackAction
    }

    override fun actionStyle(): ThreadButtonState {
        return threadButtonData
    }
}
