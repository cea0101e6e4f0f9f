/*
 * Describes a thread button that offers a referral link instead of a code. It has no code text and
 * always reports itself not visible, not loading and not selected. Its disabled flag and
 * background drawable follow isEnabled.
 */
package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.ResourceId
import app.display.TextModel
import app.display.ResourceReference

data class LinkOnlyButtonModel(override val buttonData: ThreadButtonState, val link: String, val isEnabled: Boolean) : CodeOrLinkButtonModel(false) {
   override val label: ResourceReference = ResourceId(R.string.referral_offer_use_link)
   override val isActive: Boolean = true
   override val isDisabled: Boolean = !isEnabled
   override val icon: ImageResource = ImageResource(R.drawable.ic_transparent_40dp)
   override val buttonBackground: ImageResource = createButtonBackground()
   override val backgroundStyle: ImageResource = ImageResource(
      if (isEnabled) R.drawable.background_get_deal_button_with_icon
      else R.drawable.background_get_deal_button_with_icon_disabled
   )

   override val codeText: TextModel?
      get() = null

   override val isVisible: Boolean
      get() = false

   override val isLoading: Boolean
      get() = false

   override val isSelected: Boolean
      get() = false

   /**
    * Combines link, isEnabled and buttonData with multiplier 31. The order differs from
    * CodeOnlyButtonModel, but all three fields that equals compares are covered.
    */
   override fun hashCode(): Int =
      (link.hashCode() * 31 + isEnabled.hashCode()) * 31 + buttonData.hashCode()

   override fun toString(): String =
      "LinkOnly(link=$link, isEnabled=$isEnabled, getThreadButtonInternalData=$buttonData)"
}
