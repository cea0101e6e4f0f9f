package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

/**
 * A deal button that shows its code as the label; it is never enabled or selected, but it is
 * always visible, dismissible and shows an icon.
 */
data class DealWithCode(
    val code: String,
    val isLocal: Boolean,
    val getThreadButtonInternalData: ThreadButtonInternalData
) : DealButtonStyles(isLocal) {
    private val label = TextModel(PlainText(code), ColorAttribute(R.attr.colorSecondary), null)

    // The base class styles are resolved once, when the button is created.
    private val overlay = inlineAction()
    private val button = fallbackAction()
    private val badge = defaultAction

    override fun badgeStyle(): ImageResource = badge

    override fun labelStyle(): TextModel {
        return label
    }

    override fun buttonStyle(): ImageResource = button

    override fun textStyle(): ResourceReference {
        return ResourceId(R.string.deal_thread_get_deal)
    }

    override fun actionStyle() = getThreadButtonInternalData

    override fun isEnabled(): Boolean = false

    override fun hasIcon(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun isDismissible(): Boolean = true

    override fun isSelected(): Boolean = false

    override fun overlayStyle(): ImageResource = overlay
}
