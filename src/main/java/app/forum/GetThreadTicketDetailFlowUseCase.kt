/*
 * Passes the repository's full-thread flow through unchanged. As a side effect, it deletes the
 * locally stored thread whenever an emitted Failure carries a GlobalError that asks for local data
 * to be removed.
 */
package app.forum

import app.domain.FlowUseCase
import app.gallery3.ThreadRepositoryImpl
import app.paging2.Failure
import app.paging2.Loadable
import app.state.GlobalError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class GetThreadTicketDetailFlowUseCase(
    private val repository: ThreadRepositoryImpl
) : FlowUseCase {
    override fun createFlow(params: Any, refreshSeed: Boolean): Flow<Loadable> {
        // params must be GetThreadFullParams; anything else throws ClassCastException before the
        // flow is built.
        val anyInputParameters = params as GetThreadFullParams
        val loaderFlow = repository.getThreadFullFlow(
            threadFullFetchParams = anyInputParameters,
            resultStatusSeed = refreshSeed
        )

        return loaderFlow.onEach { loadableState ->
            val abstractTask = loadableState.data
            if (abstractTask is Failure) {
                // The failure value must be a GlobalError, or this cast throws inside the flow.
                if ((abstractTask.value as GlobalError).shouldDeleteLocalData()) {
                    repository.deleteLocalThread(anyInputParameters.threadId)
                }
            }
        }
    }
}
