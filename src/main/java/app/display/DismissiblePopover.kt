package app.display

/**
 * Every value is passed in explicitly; unlike the success variants, no defaults are given.
 */
class DismissiblePopover(
    title: ResourceReference,
    message: ResourceReference,
    icon: ErrorReporter,
    backgroundColor: ColorSpec,
    dismissible: Boolean
) : PopoverDisplayModel() {
    override val backgroundColor: ColorSpec = backgroundColor
    override val icon: ErrorReporter = icon
    override val message: ResourceReference = message
    override val isDismissible: Boolean = dismissible
    override val title: ResourceReference = title
}
