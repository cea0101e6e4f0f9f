/*
 * Success popover with the same default icon and color as DefaultSuccessPopover, but dismissible
 * unless the caller passes false.
 */
package app.display

import app.model.ImageModel
import com.tippingcanoe.hukd.R

class SuccessPopover(
    title: ResourceReference,
    message: ResourceReference,
    icon: ImageModel = ImageResource(R.drawable.ic_mascot_thumbs_up_48dp),
    backgroundColor: ColorSpec = ColorResource(R.color.success_stable),
    dismissible: Boolean = true,
) : PopoverDisplayModel() {
    override val backgroundColor: ColorSpec = backgroundColor
    override val icon: ImageModel = icon
    override val message: ResourceReference = message
    /**
     * Not part of the base equality, so a dismissible and a non-dismissible popover with the same
     * content compare equal.
     */
    override val isDismissible: Boolean = dismissible
    override val title: ResourceReference = title
}
