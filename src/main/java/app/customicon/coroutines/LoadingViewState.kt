package app.customicon.coroutines

/**
 * Placeholder state shown while icons load, before real content exists.
 */
data class LoadingViewState(
  override val content: Yf.b_2,
) : CustomAppIconViewState {
  override fun toString(): String = "Loading(content=$content)"
}
