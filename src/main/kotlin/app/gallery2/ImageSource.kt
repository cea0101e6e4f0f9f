package app.gallery2

/**
 * Where an image to upload comes from: a file the user picked or an image suggested for the link.
 */
sealed class ImageSource
