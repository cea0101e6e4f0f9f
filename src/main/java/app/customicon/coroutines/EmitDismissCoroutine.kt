/*
 * Emits a GlobalCommand wrapping Dismiss on the view model's commands.
 */
package app.customicon.coroutines

import app.common.navigation.Dismiss

internal suspend fun CustomAppIconViewModel.emitDismiss() {
  commands.emit(GlobalCommand(Dismiss))
}
