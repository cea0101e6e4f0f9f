/*
 * BelraRoRequest subtype holding the gallery's cover slots; toString prints it as Success.
 */
package belraro.state

import app.gallery2.CoverSlot

data class SuccessState(val galleryImages: List<CoverSlot>) : BelraRoRequest() {
	override fun toString(): String = "Success(galleryImages=$galleryImages)"
}
