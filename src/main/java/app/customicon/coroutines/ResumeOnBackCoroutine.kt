/*
 * Emits BuildType on the view model's commands, changing no view state.
 */
package app.customicon.coroutines

internal suspend fun CustomAppIconViewModel.resumeOnBack() {
  commands.emit(BuildType)
}
