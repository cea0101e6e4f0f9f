/*
 * Clickable item with a label and a required click action. It is always enabled and never has an
 * icon.
 */
package app.display

class RegularItem(
    override val label: ResourceReference,
    override val onClicked: ClickAction
) : ClickableItem() {
    /**
     * Always true, so two RegularItems never differ in this field.
     */
    override val isEnabled: Boolean get() = true
    override val icon: IconDisplayModel? get() = null

    /**
     * Also compares isEnabled and icon, although every instance has the same values for them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegularItem) return false

        if (label != other.label) return false
        if (onClicked != other.onClicked) return false
        if (isEnabled != other.isEnabled) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + onClicked.hashCode()
        result = 31 * result + isEnabled.hashCode()
        // icon is always null here, so this step adds 0 after the multiply.
        result = 31 * result + (icon?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "Regular(label=$label, onClicked=$onClicked, isEnabled=$isEnabled, icon=$icon)"
}
