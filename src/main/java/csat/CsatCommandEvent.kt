package csat

import app.common.navigation.Command

/**
 * Equality and hash depend only on globalCommand; toString labels the value Global, not
 * CsatCommandEvent.
 */
class CsatCommandEvent(val globalCommand: Command) : Item() {

  override fun toString(): String {
    return "Global(globalCommand=$globalCommand)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CsatCommandEvent) return false

    if (globalCommand != other.globalCommand) return false

    return true
  }

  override fun hashCode(): Int {
    return globalCommand.hashCode()
  }
}
