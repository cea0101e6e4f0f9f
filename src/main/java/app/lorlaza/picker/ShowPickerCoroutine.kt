/*
 * Emits CommentActions carrying both callbacks on pickerEvents; noinline lets them be stored.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.ShowPickerCoroutine(noinline onGallery: () -> Unit, noinline onCamera: () -> Unit) {
    pickerEvents.emit(CommentActions(onGallery,onCamera))
}
