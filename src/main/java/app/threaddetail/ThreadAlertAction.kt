package app.threaddetail

import app.coroutine.FetchThreadParams
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal suspend fun ThreadDetailViewModel.threadAlertAction(dataHolder : ThreadDataHolder) {
    // Refreshing is turned off only if fetchThread returns normally. An exception thrown there
    // leaves it on.
    threadDetailFlowCollector.updateRefreshing(true)
    fetchThread(FetchThreadParams(dataHolder.threadId))
    threadDetailFlowCollector.updateRefreshing(false)
}
