/*
 * Button state for copy-and-visit, built from a ThreadButtonState, an optional claimed code and a
 * local flag. The claimed code itself becomes the label text, tinted with colorSecondary. The
 * overlay, badge and button styles come from createPrimaryAction, getIconStyle and
 * primaryButtonStyle, each read once at construction. Equality, hashing and toString use only the
 * three constructor values.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.TextModel
import app.display.ResourceId

internal class CopyAndVisit(
    val getThreadButtonInternalData: ThreadButtonState,
    val claimedCode: String?,
    val isLocal: Boolean
) : DealButtonStyles(isLocal) {
    override val isDismissible: Boolean = true
    override val isClaimable: Boolean = true
    override fun isVisible(): Boolean = true
    /**
     * Null when there is no claimed code, so getLabelStyle then returns null and no label is shown.
     */
    private val label = claimedCode?.let {
        TextModel(
            PlainText(it),
            ColorAttribute(R.attr.colorSecondary),
            null
        )
    }
    private val labelTextRes = R.string.voucher_copy_visit
    private val primaryAction = createPrimaryAction()
    private val secondaryAction = getIconStyle()
    private val defaultAction = primaryButtonStyle

    /**
     * getAction returns the ThreadButtonState passed in, unchanged.
     */
    override fun getAction() = getThreadButtonInternalData
    override fun getTextStyle() = ResourceId(labelTextRes)
    override fun getOverlayStyle() = primaryAction
    override fun getLabelStyle() = label
    override fun getButtonStyle() = defaultAction
    override fun getBadgeStyle() = secondaryAction
    override val isOutlined: Boolean get() = false
    override val isCompact: Boolean get() = false

    /**
     * Derived styles are not compared, so two instances with equal constructor values count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopyAndVisit) return false
        if (claimedCode != other.claimedCode) return false
        if (isLocal != other.isLocal) return false
        if (getThreadButtonInternalData != other.getThreadButtonInternalData) return false
        return true
    }

    override fun hashCode(): Int {
        // A null claimedCode contributes 0; for example, null with isLocal true gives (0 * 31 +
        // true.hashCode()) * 31 plus the state's hash.
        var result = claimedCode?.hashCode() ?: 0
        result = result * 31 + isLocal.hashCode()
        result = result * 31 + getThreadButtonInternalData.hashCode()
        return result
    }

    override fun toString(): String =
        "CopyAndVisit(claimedCode=$claimedCode, isLocal=$isLocal, getThreadButtonInternalData=$getThreadButtonInternalData)"
}
