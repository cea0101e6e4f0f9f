package app.threaddetail

import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ResourceReference
import app.display.TextModel
import com.tippingcanoe.hukd.R

/** Styles of the voucher button that shows a code to copy or a link to visit ([CodeOnlyButtonModel], [LinkOnlyButtonModel]). */
abstract class CodeOrLinkButtonModel(val isLocal: Boolean) {
    abstract val buttonData: ThreadButtonState
    abstract val label: ResourceReference
    abstract val isVisible: Boolean
    abstract val isActive: Boolean
    abstract val isLoading: Boolean
    abstract val isDisabled: Boolean
    abstract val isSelected: Boolean
    abstract val codeText: TextModel?
    abstract val icon: ImageResource
    abstract val buttonBackground: ImageResource
    abstract val backgroundStyle: ImageResource

    /** The plain get-deal button background, tinted with colorSecondary as the deal buttons are. */
    protected fun createButtonBackground(): ImageResource =
        ImageResource(R.drawable.background_get_deal_button, null, ColorAttribute(R.attr.colorSecondary), null)
}
