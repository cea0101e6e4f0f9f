/*
 * Loaded form of the screen content, with its list and user data; LoadedStatePredicate kind 0
 * tests for it.
 */
package app.customicon.coroutines

import kotlinx.collections.immutable.ImmutableList

data class LoadedViewState(
  override val content: ImmutableList<*>,
  val dataHolder: AuthenticatedUserData,
) : CustomAppIconViewState {
  override fun toString(): String = "Loaded(content=$content, dataHolder=$dataHolder)"
}
