package belraro.state

/**
 * Request success carrying the loaded gallery images, which may be empty.
 */
data class SuccessState(val galleryImages: List<GalleryItem>) : BelraRoRequest() {
	override fun toString(): String = "Success(galleryImages=$galleryImages)"
}
