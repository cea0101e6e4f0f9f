package app.threaddetail

import app.coroutine.FetchThreadParams
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

private suspend fun ThreadDetailViewModel.threadAlertAction(dataHolder : ThreadDataHolder) {
    // Refreshing is turned off only if fetchThread returns normally. An exception thrown there
    // leaves it on.
    commentStateHolder.updateRefreshing(true)
    fetchThread(FetchThreadParams(dataHolder.threadId))
    commentStateHolder.updateRefreshing(false)
}
