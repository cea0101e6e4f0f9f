/*
 * Maps a status wrapper to the next flow of exploration data. A Success holding true fetches data
 * through the use case, and a Success holding false yields a single loaded NoIgnoredUser failure.
 * A Failure re-emits that failure once for each value of the stored flow.
 */
package app.exploration

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.LoadStatus
import app.paging2.Success
import app.state.NoIgnoredUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class ExplorationEntryCollector(
    private val flow: Flow<Any?>,
    private val loadStatus: LoadStatus,
    private val userCache: GetExplorationDataUseCase,
    private val params: GetExplorationListParams
) {
    suspend operator fun invoke(value: Any?): Flow<Any?> {
        // Any value that is not an AbstractTask throws ClassCastException here.
        val paging = value as AbstractTask  // status wrapper
        return when (paging) {
            is Success -> {
                val isFeedForYou = paging.value as Boolean
                if (isFeedForYou) {
                    userCache.fetch(params, true)
                } else {
                    flowOf(
                        Loadable(Failure(NoIgnoredUser), LoadStatus.LOADED)
                    )
                }
            }
            is Failure -> {
                flow {
                    // Runs inside the flow builder, so the stored flow is not collected until the
                    // returned flow is collected.
                    LoadedStateCollector(flow, state = paging, loadStatus)(this)
                }
            }
        }
    }
}
