package app.domain

import app.paging2.Loadable
import kotlinx.coroutines.flow.Flow

/** A use case that answers with a flow of loading states (GetThreadTicketDetailFlowUseCase's base). */
interface FlowUseCase {
    fun createFlow(params: Any, refreshSeed: Boolean): Flow<Loadable>
}
