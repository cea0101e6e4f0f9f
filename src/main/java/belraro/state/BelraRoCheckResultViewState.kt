/*
 * Abstract check-result view state; subclasses supply messages, and both clickable fields default
 * to null.
 */
package belraro.state

import app.display.ClickableItem
import emptystate.BaseState

abstract class BelraRoCheckResultViewState {
	abstract val messages: List<BaseState>
	open val primaryField: ClickableItem? get() = null
	open val secondaryField: ClickableItem? get() = null

	/**
	 * Equality needs the same runtime class and equal messages; the clickable fields are ignored.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false
		other as BelraRoCheckResultViewState
		if (messages != other.messages) return false
		return true
	}

	override fun hashCode(): Int = messages.hashCode()
}
