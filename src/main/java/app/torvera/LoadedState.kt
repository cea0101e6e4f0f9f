package app.torvera

import lists.ItemList

/**
 * toString prints the short name Loaded instead of LoadedState.
 */
data class LoadedState(val content: ItemList) : UiState() {
    override fun toString(): String = "Loaded(content=$content)"
}
