/*
 * Publishes thread data to observers as LiveData of ThreadEvent. Loading runs on the IO dispatcher
 * in viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.adapter.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.flow2.CoroutineDispatcherProvider
import app.common.navigation.ThreadNavData

class ThreadDataViewModel(
    val repository: CoroutineDispatcherProvider,
) : ViewModel() {

    val mutableThreadData = MutableLiveData<ThreadEvent>()
    /**
     * Same object as mutableThreadData, so observers of threadData see every value set on it.
     */
    val threadData = mutableThreadData

    fun loadThreadData(threadData: ThreadNavData) {
        // The coroutine body is a ShowStateContinuation built from this view model and the
        // navigation data, cast to a suspend block.
        viewModelScope.launch(Dispatchers.IO, block = ShowStateContinuation(this, threadData, null) as suspend CoroutineScope.() -> Unit)
    }
}
