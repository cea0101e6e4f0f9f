/*
 * Loaded content state pairing ScreenContent with a MultiRoleHolder; its error displays come from
 * ContentStateBase.
 */
package app.userprofile

import app.screens.ScreenContent

data class LoadedState2(
  val content: ScreenContent,
  val dataHolder: MultiRoleHolder
) : ContentStateBase() {
  override fun toString(): String {
    return "Loaded(content=$content, dataHolder=$dataHolder)"
  }
}
