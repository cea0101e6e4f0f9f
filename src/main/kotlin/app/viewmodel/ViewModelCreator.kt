package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import viewmodel.AssistedViewModelFactory

/** A screen's view model factory that builds the view model from the screen's saved state ([createViewModel]). */
interface ViewModelCreator : AssistedViewModelFactory {
    fun createViewModel(handle: SavedStateHandle): ViewModel

    override fun create(handle: SavedStateHandle): ViewModel = createViewModel(handle)
}
