/*
 * UI state for the valid case, holding only the destination to navigate to.
 */
package app.ui.state

import app.threads.list.InformationButtonDestination

 data class ValidState(val destination: InformationButtonDestination) : BaseEntry() {

	override fun toString() = "Valid(destination=$destination)"
}
