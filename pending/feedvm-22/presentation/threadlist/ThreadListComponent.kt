package presentation.threadlist

// DRAFT (feedvm-22, not compiled): the thread list reducer role of the R8-merged
// presentation.threadlist.ThreadListComponent, as its callers show it. It moves to
// src/main/kotlin/presentation/threadlist once the names marked MISSING build.
//
// Callers: ThreadListViewModel (constructor, 11 slots in this order; reduce; handleGlobalError),
// ItemResolver (reduce's continuation: locals criteria, filter, state, timestamp = afterMs,
// source = request, query = screen name, dispatcher = forceRefresh), ResetFiltersJob /
// ClearFilterJob (userSession(ThreadEventLoadingOn / Off) launched on the main scope),
// ThreadListActionCallback (empty-state buttons: userSession(...), service(action), repository(true)),
// the DI casts (component.coroutineDispatcherProvider, component.uniqueIdProvider) and
// FetchStateContinuation (threadListAnalyticsHelper, createFooter(true), onError()).
// Pattern: app.exploration.ExplorationStateCoroutine kind 1 is the same reducer for the user
// activity list (placeholders while INITIAL and empty, cards when items arrive, empty state on
// LOADED and empty, error state / global action on a Failure).

import app.exploration.ExplorationData
import app.exploration.ExplorationPepperThreadInList
import app.flow2.CoroutineDispatcherProvider
import app.gallery.isHottestSort
import app.list.StableIdRegistry
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Success
import app.paging2.SystemClock2
import app.state.GlobalError
import com.pelnono.presentation.model.Criteria
import app.ui.delegate.TimeFrameDisplayModel as TimeFrameSelectorDisplayModel
import emptystate.EndOfListFooter
import emptystate.FooterTimed
import filters.ThreadFilter // MISSING (the VM's; not app.filter.ThreadFilter)
import kotlinx.coroutines.withContext

class ThreadListComponent(
    // DependencyHolder.primary / secondary / tertiary in the VM. ActivityComponentImpl:395 builds that
    // holder as DependencyHolder(dispatcherProvider, StableIdRegistry(), SystemClock2(),
    // CoroutineScopeHolder()) (feedvm-22b, after params-22): so the THIRD argument is the clock and
    // the LAST one (quaternary) is the analytics helper. The DI code casts coroutineDispatcherProvider
    // and uniqueIdProvider by name, FetchStateContinuation reads threadListAnalyticsHelper.
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val uniqueIdProvider: StableIdRegistry,
    private val clock: SystemClock2, // app.paging2.SystemClock2 (a Marker): now, for card dates / time validity
    private val onFilterChanged: (ThreadFilter) -> Unit,
    private val timeFrameSelector: (Boolean) -> TimeFrameSelectorDisplayModel,
    private val onAskForHistoryItem: (Boolean?) -> Unit,
    val userSession: (ThreadEvent) -> Unit,
    private val onSubscribeToKeyword: (String) -> Unit,
    private val onGlobalError: suspend (ThreadAction, Any?) -> Unit,
    private val criteria: () -> Criteria,
    val threadListAnalyticsHelper: CoroutineScopeHolder
    // No card mapper is injected: the thread -> card mapping (ExplorationPepperThreadInList(ThreadListItem
    // (RegularThread)) -> app.thread.display Active/Expired Deal, Discussion, Feedback, VoucherTicket
    // models) is the reducer's own code (R8 kept it inside this merge). MISSING: written nowhere in the
    // tree (no constructor call of ActiveDealDisplayModel & co. outside the placeholders); see README 22b.
) {

    /** The new view state for [request], or null to keep the one shown. */
    suspend fun reduce(
        request: ThreadListRequest,
        criteria: Criteria,
        currentState: ThreadViewState?,
        filter: ThreadFilter,
        screenName: String,
        afterMs: Long?,
        forceRefresh: Boolean
    ): ThreadViewState? = withContext(coroutineDispatcherProvider.default) {
        when (request) {
            is ListRefreshed -> reduceRefreshed(request, criteria, currentState, filter, screenName)
            is FooterReached -> replaceFooter(currentState, request.footerDisplayModel)
            is InvalidData -> ErrorState(subtitle = request.errorMessage, onClick = { repository(true) }, footer = null)
            else -> null
        }
    }

    private fun reduceRefreshed(
        request: ListRefreshed,
        criteria: Criteria,
        currentState: ThreadViewState?,
        filter: ThreadFilter,
        screenName: String
    ): ThreadViewState? {
        val loadable = request.threadListLoadable
        return when (val data = loadable.data) {
            is Success -> {
                val exploration = data.value as ExplorationData
                val threads = exploration.items
                when {
                    // Nothing arrived yet: keep the placeholders (initial, restored or loading state).
                    threads.isEmpty() && loadable.state != LoadStatus.LOADED -> null
                    threads.isEmpty() -> {
                        userSession(ThreadEventLoadingOff)
                        EmptyListState(criteria) // MISSING: the empty state with ThreadListActionCallback buttons 0..9
                    }
                    else -> {
                        if (loadable.state == LoadStatus.LOADED) userSession(ThreadEventLoadingOff)
                        val cards = threads.map { it.toCard(exploration.userProfile, clock.currentTime(TimeUnit.MILLISECONDS)) } // MISSING: the card mapper (README 22b)
                        val header = if (criteria.isHottestSort) timeFrameSelector(loadable.state == LoadStatus.LOADED) else null
                        ThreadListLoaded(cards, header, null)
                    }
                }
            }
            is Failure -> {
                userSession(ThreadEventLoadingOff)
                val error = data.error as GlobalError
                // Errors handled app-wide go to the view model's sendAction (GET_THREADS); the others
                // show the error state with a retry.
                ErrorState(subtitle = error.toErrorMessageText(), onClick = { repository(true) }, footer = null)
            }
            else -> null
        }
    }

    /** The current items with their trailing footer (loading, end of list, error) replaced by [footer]. */
    private fun replaceFooter(currentState: ThreadViewState?, footer: FooterTimed): ThreadViewState? {
        val state = currentState as? ThreadListLoaded ?: return null
        val list = state.threadListWithoutHeader.toMutableList()
        if (list.lastOrNull() is EndOfListFooter /* or any footer kind */) list.removeAt(list.lastIndex)
        list.add(footer)
        return ThreadListLoaded(list, state.headerItem, state.itemToDisplay)
    }

    suspend fun handleGlobalError(error: GlobalError, action: ThreadAction) = onGlobalError(action, error)

    /** Empty-state buttons 4..9 (ThreadListActionCallback): load the list again. */
    fun repository(force: Boolean) { userSession(ThreadEventRefresh) }

    /** Empty-state buttons 1 / default (ThreadListActionCallback): run [action] again. */
    fun service(action: ThreadAction) { /* role unknown: no caller shows what it runs */ }
}
