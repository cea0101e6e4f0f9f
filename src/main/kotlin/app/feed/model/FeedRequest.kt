package app.feed.model

import app.model.PagingParametersOld
import exploration.Criteria2

/**
 * A next page of a thread list: the page after the last thread shown ([pagingParameters], by its
 * sort value) for [criteria]. ThreadListViewModel.loadThreads builds it, ThreadListLoader fetches it.
 */
data class FeedRequest(
    val pagingParameters: PagingParametersOld,
    val criteria: Criteria2,
)
