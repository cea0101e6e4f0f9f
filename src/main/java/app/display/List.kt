package app.display

import androidx.annotation.StringRes

/**
 * Represents an item to be displayed in a list.
 *
 * @property resId The resource id of the text to display.
 * @property tint The color with which the text should be tinted.
 * @property isEnabled Whether the item is enabled or not.
 * @property isChecked The state indicating whether the list item is checked or not.
 * @property isLoading The loading state used to display a spinner while the corresponding action
 * is being performed.
 * @property loadingTint Color for loading icon.
 */
data class List(
    @param:StringRes val resId: Int,
    val tint: ColorSpec?,
    override val isEnabled: Boolean = true,
    val isChecked: Boolean = false,
    val isLoading: Boolean = false,
    val loadingTint: ColorSpec? = null
) : ListItem, EnableableItem {
    /**
     * List items never carry an icon, so this always returns null regardless of state.
     */
    override val icon: IconDisplayModel?
        get() = null
}
