package app.model

/**
 * An image a screen shows: a drawable resource, a URL, a layer list or a Lottie animation
 * (app.display), with the transformation to apply to its bitmap.
 */
abstract class ImageModel {
    abstract val transformation: ImageTransformation?
}
