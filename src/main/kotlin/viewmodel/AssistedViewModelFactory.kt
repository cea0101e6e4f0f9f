package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Builds a screen's view model from the screen's [SavedStateHandle] and the factory's own dependencies. */
interface AssistedViewModelFactory {
    fun create(handle: SavedStateHandle): ViewModel
}
