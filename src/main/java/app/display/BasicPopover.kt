/*
 * Popover model that takes all four values directly and keeps the base default of not dismissible.
 */
package app.display

import app.model.ImageModel

class BasicPopover(
    override val title: ResourceReference,
    override val message: ResourceReference,
    override val icon: ImageModel,
    override val backgroundColor: ColorSpec
) : PopoverDisplayModel()
