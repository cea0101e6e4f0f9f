package presentation.threadlist

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The thread-type sheet's result (its [MenuSheetContent][app.common.navigation.MenuSheetContent] callback): the picked
 * item becomes a [StartThreadCreation] event on [ThreadViewModel.pendingEvents].
 */
fun ThreadViewModel.onShowThreadCreationBottomSheetResult(requestKey: String, result: Bundle) {
    viewModelScope.launch { ThreadTypeResultResolver(this@onShowThreadCreationBottomSheetResult, result).resolve() }
}
