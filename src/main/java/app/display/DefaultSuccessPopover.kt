/*
 * Success popover whose icon defaults to the mascot thumbs-up drawable and whose background
 * defaults to the success_stable color. It does not override dismissibility, so it stays at the
 * base value of false.
 */
package app.display

import app.model.ImageModel
import com.tippingcanoe.hukd.R

class DefaultSuccessPopover(
    title: ResourceReference,
    message: ResourceReference,
    icon: ImageModel = ImageResource(R.drawable.ic_mascot_thumbs_up_48dp),
    backgroundColor: ColorSpec = ColorResource(R.color.success_stable),
    ) : PopoverDisplayModel() {
    override val backgroundColor: ColorSpec = backgroundColor
    override val icon: ImageModel = icon
    override val message: ResourceReference = message
    override val title: ResourceReference = title
}
