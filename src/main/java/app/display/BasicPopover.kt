package app.display

/**
 * Always takes the default isDismissible of false.
 */
class BasicPopover(
    override val title: ResourceReference,
    override val message: ResourceReference,
    override val icon: ErrorReporter,
    override val backgroundColor: ColorSpec
) : PopoverDisplayModel()
