/*
 * Clears any open dialog from the view state, then emits CardRepository.
 */
package app.customicon.coroutines

internal suspend fun CustomAppIconViewModel.loadCurrentIcon() {
  viewState.value = viewState.value.dismissDialog()
  commands.emit(CardRepository)
}
