package app.torvera

import kotlinx.collections.immutable.ImmutableList

/**
 * toString prints the short name Loaded instead of LoadedState.
 */
data class LoadedState(val content: ImmutableList<DailyPickMessageDisplayModel>) : UiState() {
    override fun toString(): String = "Loaded(content=$content)"
}
