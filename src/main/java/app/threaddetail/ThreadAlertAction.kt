package app.threaddetail

import app.forum.ClaimCodeParams
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal suspend fun ThreadDetailViewModel.threadAlertAction(dataHolder : ThreadDataHolder) {
    // Refreshing is turned off only if the claim returns normally. An exception thrown there
    // leaves it on.
    threadDetailFlowCollector.updateRefreshing(true)
    claimCode.claimThreadCode(ClaimCodeParams(dataHolder.threadId))
    threadDetailFlowCollector.updateRefreshing(false)
}
