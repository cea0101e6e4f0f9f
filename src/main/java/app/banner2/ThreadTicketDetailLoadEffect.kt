/*
 * Starts the ticket detail screen for one thread. It may first push a placeholder Loading state,
 * then picks a ticket stream by thread type, combines that stream with the deduplicated action
 * state stream and sends each mapped screen to dependencies.onScreen. The function stays suspended
 * inside collect until the combined flow completes.
 */
package app.banner2

import app.code.ThreadType
import app.forum.GetThreadTicketDetailParams
import app.forum.ThreadDetailParams
import app.threaddetail.ui.ThreadDisplayHelpers
import app.util.Lists
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ThreadTicketDetailLoadEffect(
    state: CallProcessor,
    dependencies: ComponentFactory,
    prescrubEnabled: Boolean,
    threadType: ThreadType,
    threadId: Long,
    ocularContext: OcularContext,
    referrer: String,
    origin: String
) {
    // The placeholder is pushed only when the current state is none of InitialState, RestoredState
    // or Loading. For those three, nothing is emitted before the flows start.
    if (state is InitialState || state is RestoredState || state is Loading) {
        // no-op
    } else {
        dependencies.onLoading(
            Loading(
                Lists.singletonListOf(
                    VoucherTicketPlaceholderDisplayModel(
                        dependencies.uniqueIdProvider.getStableId(
                            0,
                            VoucherTicketPlaceholderDisplayModel::class
                        )
                    )
                )
            )
        )
    }
    // This value is passed only to listUseCase; the referral offer branch always passes true.
    val refreshCodesImmediately = prescrubEnabled.not()
    // REFERRAL_OFFER threads load through extraUseCase and every other type loads through
    // listUseCase, both with the same ThreadDetailParams.
    val ticketFlow = if (ThreadDisplayHelpers.singletonSetOf(ThreadType.REFERRAL_OFFER).contains(threadType)) {
        dependencies.extraUseCase.invoke(
            GetThreadTicketDetailParams(
                ThreadDetailParams(threadId, false, false)
            ),
            true
        )
    } else {
        dependencies.listUseCase.invoke(
            GetThreadTicketDetailParams(
                ThreadDetailParams(threadId, false, false)
            ),
            refreshCodesImmediately
        )
    }
    // The state flow is keyed by the whole action state. Action states that differ in any field,
    // such as the pending flag, are passed on to the mapper.
    val actionStateFlow = dependencies.stateFlow.distinctUntilChanged()
    // Every new ticket result or action state produces a new screen.
    combine(
        ticketFlow,
        actionStateFlow,
        ThreadTicketDetailViewStateMapper(dependencies, threadId, threadType, ocularContext, referrer, origin)
    ).collect { screen -> dependencies.onScreen(screen) }
}
