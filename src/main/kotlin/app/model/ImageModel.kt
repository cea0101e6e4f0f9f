package app.model

import app.ui.IconSource

/**
 * An image a screen shows: a drawable resource, a URL, a layer list or a Lottie animation
 * (app.display), with the transformation to apply to its bitmap.
 */
abstract class ImageModel : IconSource {
    abstract val transformation: ImageTransformation?
}
