package app.display

/**
 * A text button or menu row: its label, optional icon, whether it is enabled and what a tap runs
 * (null for one that only shows).
 */
sealed class ClickableItem {
    abstract val label: ResourceReference
    abstract val icon: IconDisplayModel?
    abstract val isEnabled: Boolean
    abstract val onClicked: ClickAction?
}
