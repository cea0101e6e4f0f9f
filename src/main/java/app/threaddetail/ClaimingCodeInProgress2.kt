/*
 * Button state for a code still being claimed: it is dismissible, claimable and visible, and shows
 * a colorSecondary label from deal_thread_unclaimed_code, the voucher_copy_visit text and the base
 * class's secondary button style.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.TextModel
import app.display.ResourceId

internal data class ClaimingCodeInProgress(
    val isLocal: Boolean,
    override val getThreadButtonInternalData: ThreadButtonState
) : DealButtonStyles(isLocal) {
    override val isDismissible = true
    override val isClaimable = true
    override val isVisible = true
    private val label = TextModel(
        ResourceId(R.string.deal_thread_unclaimed_code),
        ColorAttribute(R.attr.colorSecondary),
        null
    )
    private val copyVisitTextRes = R.string.voucher_copy_visit
    /**
     * The button style is read from the base class once, at construction, and buttonStyle returns
     * that stored value.
     */
    private val action = secondaryButtonStyle

    override fun buttonStyle() = action

    override fun labelStyle() = label

    /**
     * This state shows no badge and no overlay, so both return null.
     */
    override fun badgeStyle() = null

    override val textStyle get() = ResourceId(copyVisitTextRes)

    override val isOutlined: Boolean get() = false

    override val isCompact: Boolean get() = false

    override fun overlayStyle() = null
}
