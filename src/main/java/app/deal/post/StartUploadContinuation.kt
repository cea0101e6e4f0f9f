package app.deal.post

import androidx.lifecycle.viewModelScope
import belraro.state.OpenImagePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun MerchantFormViewModel.startUpload() {
    val tracker = this.result;
    // The click is logged before the picker command is emitted.
    tracker.logAddImageClick();
    this.commandsFlow.emit(OpenImagePicker);
}

/** gallery-26: the add-image and placeholder tiles' click (buildFieldModels): startUpload in the view model's scope. */
fun MerchantFormViewModel.onAddImageClicked() {
    viewModelScope.launch(Dispatchers.Default) { startUpload() }
}
