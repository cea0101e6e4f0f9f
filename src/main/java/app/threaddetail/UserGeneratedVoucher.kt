/*
 * Describes a voucher button style built from a thread button state and an optional code. Styles
 * are fixed at construction except textStyle, and isVisible and isExpanded always return false.
 * Equality and hashing use code, isLocal and buttonData.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

class UserGeneratedVoucher(
    private val buttonData: ThreadButtonState,
    val code: String?,
    val isLocal: Boolean
) : DealButtonStyles(isLocal) {
    override val isEnabled: Boolean = true
    override val selectable: Boolean = true
    override val hasIcon: Boolean = true

    /**
     * Null when code is null, so no label is shown. Otherwise the code is shown as plain text in
     * colorSecondary.
     */
    override val labelStyle: TextModel? = code?.let {
        TextModel(
            text = PlainText(it),
            textColor = ColorAttribute(R.attr.colorSecondary),
            null
        )
    }

    private val textResId: Int = R.string.voucher_copy_visit

    /**
     * Computed once at construction from the base class's style methods.
     */
    override val overlayStyle: ImageResource = getPrimaryButtonStyle()
    override val badgeStyle: ImageResource = getSecondaryButtonStyle()
    override val buttonStyle: ImageResource = defaultButtonStyle
    override val actionStyle: ThreadButtonState = buttonData
    /**
     * Each read returns a new ResourceId for the same string.
     */
    override val textStyle: ResourceReference
        get() = ResourceId(textResId)

    override fun isVisible(): Boolean = false

    override fun isExpanded(): Boolean = false

    override fun equals(other: Any?): Boolean {
        return this === other || other is UserGeneratedVoucher && code == other.code && isLocal == other.isLocal && buttonData == other.buttonData
    }

    /**
     * Mixes the same fields as equals, using 1231 and 1237 for true and false as
     * java.lang.Boolean.hashCode does. For a null code with isLocal true: (0 * 31 + 1231) * 31 =
     * 38161, plus buttonData.hashCode().
     */
    override fun hashCode(): Int = ((((code?.hashCode() ?: 0) * 31 + if (isLocal) 1231 else 1237) * 31) + buttonData.hashCode())

    override fun toString(): String = "UserGeneratedVoucher(code=$code, isLocal=$isLocal, getThreadButtonInternalData=$buttonData)"
}
