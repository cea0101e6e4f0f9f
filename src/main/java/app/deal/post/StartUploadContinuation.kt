package app.deal.post

import belraro.state.OpenImagePicker

suspend fun MerchantFormViewModel.startUpload() {
    val tracker = this.result;
    // The click is logged before the picker command is emitted.
    tracker.logAddImageClick();
    this.commandsFlow.emit(OpenImagePicker);
}
