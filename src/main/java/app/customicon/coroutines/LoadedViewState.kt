package app.customicon.coroutines

/**
 * Loaded view state; LoadedStatePredicate kind 0 treats only this type as loaded.
 */
data class LoadedViewState(
  override val content: Yf.b_2,
  val dataHolder: AuthenticatedUserData,
) : CustomAppIconViewState {
  override fun toString(): String = "Loaded(content=$content, dataHolder=$dataHolder)"
}
