/*
 * Sets the holder's listData to a one-item paged list holding LoadingPlaceholder before any value
 * arrives. It then collects the flow into a SuspendBlock built from the same holder, block and
 * loader with an offset of 10.
 */
package app.list

import app.compose.widgets.UiHelpers
import app.converters.AppUtils
import emptystate.LoadingPlaceholder
import app.paging2.Mapper
import app.paging2.SublistPager
import presentation.threadlist.SuspendBlock
import app.recent.RecentActivityDataHolder
import kotlinx.coroutines.flow.Flow

class StateObserver(
    private val state: RecentActivityDataHolder,
    private val flow: Flow<Any?>,
    private val block: (Any?, Any?) -> Any?,
    private val loader: Mapper
) {

    suspend fun observe() {
        // Show the loading placeholder before the first emission arrives.
        state.listData.value = AppUtils.createPagedList(
            SublistPager(UiHelpers.singletonListOf(LoadingPlaceholder)),
            state.config
        )
        // The collection suspends observe until the flow completes or the caller is cancelled.
        flow.collect(
            SuspendBlock(
                state = state,
                block = block,
                loader = loader,
                offset = 10
            )
        )
    }
}
