/*
 * Callback object whose index picks an action on the view model. Index 0 reruns selection with the
 * saved alias and isInit false. Index 1 emits a global TorveRaEventType command, and index 3 loads
 * the current icon, both on background coroutines. Index 2, like any other index, dismisses the
 * dialog in viewState.
 */
package app.customicon.coroutines

import androidx.lifecycle.viewModelScope
import app.common.navigation.TorveRaEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelAction(
  private val viewModel: CustomAppIconViewModel,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    when (index) {
        0 -> viewModel.selectManifestAlias(
          manifestAliasId = viewModel.savedStateHandle["state:selected_manifest_alias_id"],
          isInit = false,
        )

        1 -> viewModel.viewModelScope.launch(Dispatchers.Default) {
          viewModel.commands.emit(GlobalCommand(command = TorveRaEventType))
        }

        // Reads and writes viewState on the caller's thread, unlike indexes 1 and 3.
        2 -> viewModel.viewState.value = viewModel.viewState.value.dismissDialog()

        3 -> viewModel.viewModelScope.launch(Dispatchers.Default) {
          viewModel.loadCurrentIcon()
        }

        else -> viewModel.viewState.value = viewModel.viewState.value.dismissDialog()
    }
  }
}
