package app.banner2

import account.cleanup.UserActionPaginator
import app.compose.widgets.toErrorMessageText
import app.display.RegularItem
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.network.api.UserActionListAndTrackingPixel
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.screen.Error
import app.screen.Loaded
import app.screen.SectionState
import emptystate.FooterTimed
import app.screen.StateUpdateCollector
import app.screen.UserActionListActionState
import app.screen.buildItems
import app.screen.globalError
import app.screen.loadUserActions
import app.screen.updateFooterType
import com.tippingcanoe.hukd.R
import emptystate.CommentLoadState
import app.paging2.Right
import app.screen.EmptyStateContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The actions list's paging controller (UserActionListViewModel's `pagination`): [startPagination] collects the
 * user's actions from [listUseCase] with the footer state ([fetchList]) into screen states, handed to
 * [updateState]; [onLoadable] hears of each answer of the list (its tracking pixel, the end of a refresh).
 * [currentState] reads the screen's state.
 */
class ComponentFactory(
    private val scope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    val listUseCase: UserActionPaginator,
    val uniqueIdProvider: StableIdRegistry,
    private val currentState: () -> Any,
    private val updateState: StateUpdateCollector,
    private val onLoadable: (Loadable) -> Unit,
) {
    /** The footer under the loaded actions: a page loading, the end of the list, or a failed page. */
    val stateFlow = MutableStateFlow(UserActionListActionState(CommentLoadState.END_OF_LIST))

    /** The running collection of the list; a new start cancels it. */
    var job: Job? = null

    /**
     * (Re)starts the list of [userId]; [loadInitialData] shows the actions kept from before first (a restored
     * screen) while the first page loads again.
     */
    fun startPagination(userId: Long, loadInitialData: Boolean) {
        job?.cancel()
        stateFlow.value = UserActionListActionState(CommentLoadState.END_OF_LIST)
        job = scope.launch(dispatcherProvider.io) {
            loadUserActions(currentState() as SectionState, this@ComponentFactory, loadInitialData, userId)
        }
    }

    /** Shows [footerType] under the list. */
    suspend fun fetchList(footerType: CommentLoadState) = updateFooterType(stateFlow, footerType)

    suspend fun transitionToState(state: SectionState) = updateState(state)

    /**
     * The screen state of one answer of the list: the actions with the footer; while nothing is loaded yet the
     * current state (placeholders) stays; an empty list shows the empty view, a failed first page the error view,
     * both with a refresh button that starts the list again.
     */
    fun buildLoadedState(userActions: Loadable, actionState: UserActionListActionState, userId: Long): SectionState {
        onLoadable(userActions)
        val refresh = RegularItem(ResourceId(R.string.empty_button_refresh)) { startPagination(userId, false) }
        return when (val data = userActions.data) {
            is Success -> {
                val actions = (data.value as UserActionListAndTrackingPixel).userActionList
                when {
                    actions.isNotEmpty() -> Loaded(buildItems(actions, uniqueIdProvider, actionState.footerType))
                    userActions.state == LoadStatus.LOADING -> currentState() as SectionState
                    else -> EmptyStateContent(Right(refresh.onClicked))
                }
            }
            else -> Error((data as Failure).globalError().toErrorMessageText(), refresh)
        }
    }
}
