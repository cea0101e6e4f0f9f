/*
 * Popover that takes every value from the caller, including whether it can be dismissed.
 */
package app.display

import app.model.ImageModel

class DismissiblePopover(
    title: ResourceReference,
    message: ResourceReference,
    icon: ImageModel,
    backgroundColor: ColorSpec,
    dismissible: Boolean
) : PopoverDisplayModel() {
    override val backgroundColor: ColorSpec = backgroundColor
    override val icon: ImageModel = icon
    override val message: ResourceReference = message
    /**
     * This flag is not part of the base equals or hashCode, so two popovers that differ only here
     * compare equal.
     */
    override val isDismissible: Boolean = dismissible
    override val title: ResourceReference = title
}
