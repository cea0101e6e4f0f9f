package app.feed2

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.withContext
import ocular.ThreadListOcularContextFormatter

@VisibleForTesting
suspend fun HeaderBannerViewModel.loadOcularContext() {
    val ocularContext =
        ThreadListOcularContextFormatter.format(
            threadListAnalytics,
            criteria,
            getAnalyticScreenName()
        )

    withContext(dispatcherProvider.Main) {
        threadListAnalytics.trackHeaderBannerEnabled(ocularContext)
    }
}
