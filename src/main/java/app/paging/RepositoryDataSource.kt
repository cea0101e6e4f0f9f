/*
 * Decorates another PositionalDataSource. Every load and every invalidation call goes to the
 * delegate, and each load callback is wrapped first. Through those wrappers it tracks the page
 * count and current page. It also lets them launch repository jobs from the shared pending
 * request.
 */
package app.paging

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

import app.logging.LogCategory
import app.threaddetail2.Logger

class RepositoryDataSource<T : Any>(
    val delegate: PositionalDataSource<T>,
    val pendingRequest: PendingRequest?,
    val pageSize: Int
) : PositionalDataSource<T>() {
    /**
     * This stays 0 until InitialLoadCallback sets it from the total count.
     */
    var pageCount = 0
    /**
     * -1 means no page is recorded yet. Until an initial load resets it to 0, any range page
     * counts as a change.
     */
    var currentPage = -1

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<T>) {
        Logger.log(
            LogCategory.PAGINATION,
            "RepositoryDataSource",
            "loadRange() startPosition = ${params.startPosition} | loadSize = ${params.loadSize}",
            null
        )
        // The wrapper receives this source so that it can read and update the shared page state.
        val wrappedCallback = RangeLoadCallback(callback, params, this)
        delegate.loadRange(params, wrappedCallback)
    }

    /**
     * Invalidation is forwarded, so callbacks registered here fire when the delegate is
     * invalidated.
     */
    override fun addInvalidatedCallback(onInvalidatedCallback: DataSource.InvalidatedCallback) {
        delegate.addInvalidatedCallback(onInvalidatedCallback)
    }

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<T>) {
        Logger.log(
            LogCategory.PAGINATION,
            "RepositoryDataSource",
            "loadInitial() requestedStartPosition = ${params.requestedStartPosition} | requestedLoadSize = ${params.requestedLoadSize} | pageSize = ${params.pageSize}",
            null
        )
        val wrappedCallback = InitialLoadCallback(callback, this)
        delegate.loadInitial(params, wrappedCallback)
    }

    /**
     * Validity is read from the delegate, so this wrapper is invalid exactly when the delegate is.
     */
    override val isInvalid: Boolean
        get() = delegate.isInvalid

    override fun removeInvalidatedCallback(onInvalidatedCallback: DataSource.InvalidatedCallback) {
        delegate.removeInvalidatedCallback(onInvalidatedCallback)
    }


}
