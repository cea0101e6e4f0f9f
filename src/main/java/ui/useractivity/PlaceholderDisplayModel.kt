/*
 * Placeholder row keyed by a stable id; it accepts only equal models, and its time is -1.
 */
package ui.useractivity

import emptystate.FooterTimed

data class UserActivityPlaceholderDisplayModel(val id: Long) : FooterTimed {
  override fun accepts(other: Any?): Boolean = this == other

  override fun getTimeMillis(): Long = -1L
}
