package app.adapter.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coroutines.dispatchers.IoDispatcher
import app.flow2.CoroutineDispatcherProvider
import app.form2.TextBinder

/**
 * Exposes thread data through LiveData, starting at 1 before any load.
 */
class ThreadDataViewModel(
    val repository: CoroutineDispatcherProvider,
) : ViewModel() {

    val mutableThreadData = MutableLiveData(1)
    val threadData = mutableThreadData

    fun loadThreadData(threadData: TextBinder) {
        // Work runs in viewModelScope on the IO dispatcher, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(IoDispatcher.dispatcher, block = GalleryContinuation(this, threadData, null) as suspend CoroutineScope.() -> Unit)
    }
}
