package csat

import app.common.navigation.Command

/**
 * Equality and hash depend only on globalCommand; toString labels the value Global, not
 * CsatTracker.
 */
class CsatTracker(val globalCommand: Command) : Item() {

  override fun toString(): String {
    return "Global(globalCommand=$globalCommand)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CsatTracker) return false

    if (globalCommand != other.globalCommand) return false

    return true
  }

  override fun hashCode(): Int {
    return globalCommand.hashCode()
  }
}
