/*
 * BelraRoRequest subtype holding an error message; toString prints it as Error.
 */
package belraro.state

import app.display.ResourceReference

data class RequestErrorState(val message: ResourceReference) : BelraRoRequest() {
	override fun toString(): String = "Error(message=$message)"
}
