package belraro.state

/** Gallery action: the "add image" tile was tapped, so the user chooses camera or gallery (startUpload emits it). */
object OpenImagePicker : GalleryAction()
