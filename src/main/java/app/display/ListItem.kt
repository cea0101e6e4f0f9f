/*
 * List item that can never be clicked. Its generated equals compares only label, icon and
 * isEnabled.
 */
package app.display

/**
 * Элемент типа «List», без обработчика нажатия
 */
data class ListItem(
    override val label: ResourceReference,
    override val icon: IconDisplayModel? = null,
    override val isEnabled: Boolean = true
) : ClickableItem() {

    /**
     * Always null, whatever the item was built with.
     */
    override val onClicked: ClickAction? get() = null

    override fun toString(): String = "List(label=$label, icon=$icon, isEnabled=$isEnabled)"
}
