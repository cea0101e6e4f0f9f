package app.common.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide: the tabs of a thread list post each change of the exploration (definition or
 * search filters) to [stateLiveData] and the screens listing threads follow it.
 */
class ExplorationViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<Any>()
}
