/*
 * Equality test for two action states, used to drop repeated states from a flow.
 */
package ui.useractivity

internal object ItemEqualityComparator : (UserActivityListActionState, UserActivityListActionState) -> Boolean {
  override fun invoke(
    old: UserActivityListActionState,
    new: UserActivityListActionState
  ): Boolean {
    return old == new
  }
}
