/*
 * Describes a deal button that shows a voucher code: the code is the label text, drawn in the
 * theme's secondary color, and the voucher-copy string is its text resource. It is always visible,
 * enabled and expanded, never selected, and has no icon, overlay or badge. It returns the stored
 * ThreadButtonState as its action, and equality and hashing use the code, isLocal and that state.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel

class CodeOnlyItem(val threadButtonData: ThreadButtonState, val code: String, override val isLocal: Boolean) : DealButtonStyles(isLocal) {
    override fun buttonStyle(): ImageResource = endIcon
    override fun labelStyle(): TextModel = textStyle
    override fun textStyle(): ResourceReference = ResourceId(labelResId)
    override fun overlayStyle(): ImageResource? = null
    override fun badgeStyle(): ImageResource? = null
    override fun isVisible(): Boolean = true
    override fun hasIcon(): Boolean = false
    override val isEnabled: Boolean = true
    override val isExpanded = true
    override val isSelected= false
    /**
     * Built once per instance, so labelStyle returns this same object on every call.
     */
    private val textStyle = TextModel(textValue = PlainText(code), textColor = ColorAttribute(R.attr.colorSecondary), textSize = null)
    override val labelResId = R.string.voucher_copy
    /**
     * Taken from the inherited secondaryButtonStyle when the instance is created, and returned by
     * buttonStyle.
     */
    private val endIcon = secondaryButtonStyle

    override fun actionStyle(): ThreadButtonState? = threadButtonData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CodeOnlyItem) return false

        if (code != other.code) return false
        if (isLocal != other.isLocal) return false
        if (threadButtonData != other.threadButtonData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + isLocal.hashCode()
        result = 31 * result + threadButtonData.hashCode()
        return result
    }

    override fun toString(): String =
        "CodeOnly(code=$code, isLocal=$isLocal, getThreadButtonInternalData=$threadButtonData)"

}
