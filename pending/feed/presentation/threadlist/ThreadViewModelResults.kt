package presentation.threadlist

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Result of the thread-type sheet: resolves the picked item into a [StartThreadCreation] event. */
fun ThreadViewModel.onShowThreadCreationBottomSheetResult(result: Bundle?) {
    viewModelScope.launch { ThreadTypeResultResolver(this@onShowThreadCreationBottomSheetResult, result).resolve() }
}
