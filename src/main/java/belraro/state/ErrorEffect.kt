/*
 * Gallery load result carrying an error message; toString prints it as Error.
 */
package belraro.state

import app.display.ResourceReference

data class ErrorEffect(val message: ResourceReference) : GalleryLoadResult() {
	override fun toString(): String = "Error(message=$message)"
}
