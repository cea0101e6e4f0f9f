/*
 * Receives each ImageResultCommand from the add-picture event flow. For each one it launches
 * CollectRetryStateCoroutine in that view model's scope on the IO dispatcher, and it returns
 * without waiting for it.
 */
package app.deal.post

import Pe.AddPictureMethodViewModel
import Pe.CollectRetryStateCoroutine
import Pe.ImageResultCommand
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImageResultCollector(
    private val fragment: BelraRoFragment,
) : suspend (ImageResultCommand) -> Unit {

    override suspend fun invoke(command: ImageResultCommand) {
        val addPictureViewModel = fragment.galleryViewModelDelegate.value as AddPictureMethodViewModel
        addPictureViewModel.viewModelScope.launch(
            addPictureViewModel.dispatchers.io,
            block = CollectRetryStateCoroutine(addPictureViewModel, command),
        )
    }
}
