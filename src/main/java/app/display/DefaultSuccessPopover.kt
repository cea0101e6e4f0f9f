package app.display

import com.tippingcanoe.hukd.R

/**
 * Does not override isDismissible, so it keeps the default of false, unlike SuccessPopover.
 */
class DefaultSuccessPopover(
    title: ResourceReference,
    message: ResourceReference,
    icon: ErrorReporter = ImageResource(R.drawable.ic_mascot_thumbs_up_48dp),
    backgroundColor: ColorSpec = ColorResource(R.color.success_stable),
    ) : PopoverDisplayModel() {
    override val backgroundColor: ColorSpec = backgroundColor
    override val icon: ErrorReporter = icon
    override val message: ResourceReference = message
    override val title: ResourceReference = title
}
