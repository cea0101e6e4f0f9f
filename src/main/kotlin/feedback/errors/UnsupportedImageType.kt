package feedback.errors

/** An image whose type the gallery does not take (only JPEG, PNG, HEIF/HEIC are uploaded). */
object UnsupportedImageType : ScreenError()
