package app.exploration

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.LoadStatus
import app.state.GlobalError
import kotlinx.coroutines.flow.FlowCollector

/**
 * For every upstream value, emits a Loadable carrying the stored failure with the given status
 * (both cases do the same emit).
 */
internal class StateEmitter(
    private val downstream: FlowCollector<Any?>,
    private val state: AbstractTask,
    private val loadStatus: LoadStatus,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * The incoming value is ignored; state must be a Failure holding a GlobalError or the casts
     * throw on first emit.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(
            Loadable(
                Failure((state as Failure).value as GlobalError),
                loadStatus
            )
        )
    }
}
