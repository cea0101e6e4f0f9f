package app.model

/**
 * How an [ImageModel]'s bitmap is transformed when loaded (a crop, a colour filter, the thread image
 * overlays...); the image loader turns each kind into its bitmap transformations.
 */
abstract class ImageTransformation
