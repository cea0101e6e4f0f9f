/*
 * Loading form of the screen content; the view model starts with ten placeholders.
 */
package app.customicon.coroutines

import kotlinx.collections.immutable.ImmutableList

data class LoadingViewState(
  override val content: ImmutableList<*>,
) : CustomAppIconViewState {
  override fun toString(): String = "Loading(content=$content)"
}
