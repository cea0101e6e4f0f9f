package app.customicon.coroutines

/** What the custom app icon screen shows: the loading list, the loaded list or the error model. */
sealed interface CustomAppIconViewState {
  val content: Any
}
