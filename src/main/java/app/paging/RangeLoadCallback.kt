/*
 * Wraps a range-load callback. After forwarding the data, it derives the page that the range
 * starts on. When that page differs from the one last recorded on the data source, it may launch a
 * job that fetches newer or older data. The page count it compares against is set by
 * InitialLoadCallback, and both callbacks share the current page through RepositoryDataSource.
 */
package app.paging

import androidx.paging.PositionalDataSource

import app.lorlaza.data.LorlazaRepositoryImpl
import app.lorlaza.data.LoadOldDataJob
import app.lorlaza.data.LoadRecentDataJob
import app.logging.LogCategory
import app.model.SortDirection
import app.threaddetail2.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RangeLoadCallback<T : Any>(
    val callback: PositionalDataSource.LoadRangeCallback<T>,
    val params: PositionalDataSource.LoadRangeParams,
    val dataSource: RepositoryDataSource<T>
) : PositionalDataSource.LoadRangeCallback<T>() {
    override fun onResult(data: List<T>) {
        callback.onResult(data)
        val startIndex = params.startPosition
        // With a startPosition of 40 and a pageSize of 20, this gives page 2.
        val currentPage = startIndex / dataSource.pageSize
        val pageCount = dataSource.pageCount
        Logger.log(
            LogCategory.PAGINATION,
            "RepositoryDataSource",
            "LoadRangeCallback.onResult() pageCount = $pageCount | currentPage = $currentPage",
            null
        )
        // Only a change of page goes further, so repeated loads within one page launch nothing.
        if (currentPage != dataSource.currentPage) {
            val pendingRequest = dataSource.pendingRequest
            if (pendingRequest != null) {
                val isFinalPaginationPage = currentPage == 0
                // This matches only when the page equals pageCount exactly. With a totalCount of
                // 45 and a pageSize of 20, pageCount is 2, so a load at startPosition 40 launches
                // LoadOldDataJob.
                val isBottomPage = currentPage == pageCount
                val updateSignal = pendingRequest.updateSignal as CoroutineScope
                val sortDirection = pendingRequest.sortDirection as SortDirection
                val repository = pendingRequest.repository as LorlazaRepositoryImpl
                // Page 0 is checked first, so when pageCount is 0 only the recent-data job runs.
                if (isFinalPaginationPage) {
                    updateSignal.launch(
                        Dispatchers.Default,
                        block = LoadRecentDataJob(
                            sortDirection,
                            updateSignal,
                            repository,
                        ))
                } else if (isBottomPage) {
                    updateSignal.launch(
                        Dispatchers.Default,
                        block = LoadOldDataJob(
                            sortDirection,
                            updateSignal,
                            repository,
                        ))
                }
            }
            // The page is recorded even when there is no pending request.
            dataSource.currentPage = currentPage
        }
    }
}
