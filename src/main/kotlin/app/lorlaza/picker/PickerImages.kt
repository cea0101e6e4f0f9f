package app.lorlaza.picker

import android.net.Uri

/** What the picture picker hands the form. */
sealed interface PickerImages

/** Images were picked: [result] holds them. */
data class ImagePicked(val result: PickerImageResult) : PickerImages

/** What the camera or the gallery returned. */
sealed interface PickerImageResult

/** The camera's photo: the path of its file. */
data class PickerImageUris(val uri: String?) : PickerImageResult

/** The gallery's picks. */
data class PickerImageList(val uris: List<Uri>) : PickerImageResult

/** The selection is cleared (ClearSelectionCoroutine). */
object Item2 : PickerImages

/** A picked file's [path] (SendPathCoroutine). */
data class AnalyticsSessionUseCase(val path: String) : PickerImages

/** The two ways to add a picture, gallery or camera, offered to the form (ShowPickerCoroutine). */
class CommentActions(val onGallery: () -> Unit, val onCamera: () -> Unit) : PickerImages
