/*
 * Check-result view state whose messages list holds exactly one ErrorState titled with the given
 * message.
 */
package belraro.state

import app.display.ResourceReference
import emptystate.BaseState
import emptystate.ErrorState

class MessageListViewState(message: ResourceReference) : BelraRoCheckResultViewState() {
	override val messages: List<BaseState> = listOf(ErrorState(title = message))
}
