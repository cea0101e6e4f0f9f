/*
 * The button state for when nothing is shown: every style slot is null, every flag is false, and
 * only the ThreadButtonState passed in is kept as the action.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.ResourceReference
import app.display.TextModel

/**
 * Every member is a getter, so no backing fields are stored, and data-class equality compares only
 * getThreadButtonInternalData.
 */
data class NoButton(val getThreadButtonInternalData: ThreadButtonState) : DealButtonStyles(isLocal = false) {
    override val buttonStyle: ImageResource? get() = null
    override val labelStyle: TextModel? get() = null
    override val badgeStyle: ImageResource? get() = null
    override val actionStyle: ThreadButtonState get() = getThreadButtonInternalData

    override fun textStyle(): ResourceReference? = null

    override val isVisible: Boolean get() = false
    override val isEnabled: Boolean get() = false
    override val hasIcon: Boolean get() = false
    override val isExpanded: Boolean get() = false
    override val isSelected: Boolean get() = false
    override val overlayStyle: ImageResource? get() = null
}
