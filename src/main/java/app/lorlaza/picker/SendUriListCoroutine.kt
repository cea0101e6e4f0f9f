/*
 * Wraps the Uri list in PickerImageList and emits it on mediaEvents.
 */
package app.lorlaza.picker

import android.net.Uri

suspend inline fun AddPictureMethodViewModel.SendUriListCoroutine(list: List<Uri>) {
    mediaEvents.emit(PickerImageList(list))
}
