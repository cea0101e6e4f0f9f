package feedback.errors

/** The gallery already holds its most images (eight): the upload is refused. */
object MaxImagesReached : ScreenError()
