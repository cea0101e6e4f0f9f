/*
 * Wraps a paging initial-load callback: it forwards results first, then records the page count and
 * resets the current page on the owning RepositoryDataSource, and launches a refresh job when a
 * pending request is flagged.
 */
package app.paging

import androidx.paging.PositionalDataSource

import app.lorlaza.data.LorlazaRepositoryImpl
import app.lorlaza.data.RefreshLorlazaDataJob
import app.logging.LogCategory
import app.threaddetail2.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitialLoadCallback<T : Any>(
    val callback: PositionalDataSource.LoadInitialCallback<T>,
    val source: RepositoryDataSource<T>
) : PositionalDataSource.LoadInitialCallback<T>() {
    override fun onResult(data: List<T>, position: Int, totalCount: Int) {
        callback.onResult(data, position, totalCount)
        Logger.log(
            LogCategory.PAGINATION,
            "RepositoryDataSource",
            "LoadInitialCallback.onResult() position = $position | totalCount = $totalCount",
            null
        )
        // Integer division drops a trailing partial page: a totalCount of 45 with a pageSize of 20
        // gives 2. A pageSize of 0 throws ArithmeticException.
        source.pageCount = totalCount / source.pageSize
        Logger.log(
            LogCategory.PAGINATION,
            "RepositoryDataSource",
            "LoadInitialCallback.onResult() pageCount = ${source.pageCount}",
            null
        )
        // Marks page 0 as current, so a later range load on page 0 does not count as a page change
        // in RangeLoadCallback.
        source.currentPage = 0
        val pendingRequest = source.pendingRequest
        if (pendingRequest != null && pendingRequest.isPending) {
            // The flag is cleared before the launch, so a repeated initial load cannot start a
            // second refresh for the same request.
            pendingRequest.isPending = false
            val repository = pendingRequest.repository as LorlazaRepositoryImpl
            // These casts throw ClassCastException if the request holds other types.
            val updateSignal = pendingRequest.updateSignal as CoroutineScope
            updateSignal.launch(
                Dispatchers.Default,
                block = RefreshLorlazaDataJob(
                    updateSignal,
                    repository,
                ))
        }
    }

    /**
     * This overload only forwards the result and does no page bookkeeping.
     */
    override fun onResult(data: List<T>, position: Int) {
        callback.onResult(data, position)
    }
}
