/*
 * Gallery action asking for the image at imageUrl to open fullscreen.
 */
package belraro.state

data class OpenFullscreenImage(val imageUrl: String) : GalleryAction()
