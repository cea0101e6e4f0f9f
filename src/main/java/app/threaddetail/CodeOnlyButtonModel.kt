/*
 * Describes a thread button that shows a voucher code. isEnabled sets the disabled flag, the code
 * text colour and the background drawable, while the label, icon and visibility stay fixed. It
 * passes false to the CodeOrLinkButtonModel constructor and builds its button background through
 * the inherited createButtonBackground.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import app.display.ResourceReference

data class CodeOnlyButtonModel(override val buttonData: ThreadButtonState, val code: String, val isEnabled: Boolean) : CodeOrLinkButtonModel(false) {
   override val label: ResourceReference = ResourceId(R.string.voucher_copy_visit)
   override val isVisible: Boolean = true
   override val isActive: Boolean = true
   override val isLoading: Boolean = true
   override val isDisabled: Boolean = !isEnabled
   /**
    * The code text is secondary-coloured when enabled and grey-attribute coloured when disabled.
    */
   override val codeText: TextModel = TextModel(
      PlainText(code),
      ColorAttribute(if (isEnabled) R.attr.colorSecondary else R.attr.colorDisabled),
      null,
   )
   override val icon: ImageResource = ImageResource(R.drawable.ic_transparent_40dp)
   override val buttonBackground: ImageResource = createButtonBackground()
   override val backgroundStyle: ImageResource = ImageResource(
      if (isEnabled) R.drawable.background_get_deal_button_with_icon
      else R.drawable.background_get_deal_button_with_icon_disabled
   )

   override val isSelected: Boolean
      get() = false

   /**
    * Combines code, buttonData and isEnabled with multiplier 31. These are the same three
    * constructor properties that the data-class equals compares, so equal models hash equally.
    */
   override fun hashCode(): Int =
      (code.hashCode() * 31 + buttonData.hashCode()) * 31 + isEnabled.hashCode()

   override fun toString(): String =
      "CodeOnly(code=$code, getThreadButtonInternalData=$buttonData, isEnabled=$isEnabled)"
}
