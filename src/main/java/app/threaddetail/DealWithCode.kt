/*
 * Describes a deal button whose label is the deal code in the secondary colour and whose text is
 * the get-deal string. The button is always visible and expanded, never selected, reports itself
 * disabled and asks for icon padding. Its action is the ThreadButtonState passed in. The overlay,
 * background and badge images come from the DealButtonStyles base, which is built with isLocal.
 */
package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

data class DealWithCode(
    val code: String,
    val isLocal: Boolean,
    val getThreadButtonInternalData: ThreadButtonState
) : DealButtonStyles(isLocal) {
    private val label = TextModel(PlainText(code), ColorAttribute(R.attr.colorSecondary), null)

    // The base class styles are resolved once, when the button is created.
    private val overlay = getIconStyle()
    private val button = backgroundWithIcon
    private val badge = getTransparentIconStyle()

    override fun getBadgeStyle(): ImageResource? = badge

    override fun getLabelStyle(): TextModel {
        return label
    }

    override fun getButtonStyle(): ImageResource = button

    override fun getTextStyle(): ResourceReference {
        return ResourceId(R.string.deal_thread_get_deal)
    }

    override fun getAction() = getThreadButtonInternalData

    override fun isEnabled(): Boolean = false

    override fun needsIconPadding(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun isExpanded(): Boolean = true

    override fun isSelected(): Boolean = false

    override fun getOverlayStyle(): ImageResource = overlay
}
