package ui.useractivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.cleanup.ProviderCursorSource
import app.activity.ActivityFetcher
import app.adapter.AdapterOnBindItemCollectorFactory
import app.collector.UserActivityListFlowCollectorFactory
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.OpenDestination2
import app.core4.AppBarController
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.paging.ListPaginator
import app.scroll.Direction
import app.threaddetail.ThreadHeaderDataHolder
import app.tracking.EventTracker
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Number of shimmer placeholder rows shown before real activities arrive; used for the initial,
 * restored and loading states alike.
 */
internal const val PLACEHOLDER_COUNT = 5

class UserActivityListViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
  private val applicationCoroutineScope: CoroutineScope,
  private val analyticsDispatcher: EventTracker,
  private val markAllUserActivitiesAsReadUseCase: AppBarController,
  private val markUserActivityAsReadUseCase: ActivityFetcher,
  userActivityListFlowCollectorFactory: UserActivityListFlowCollectorFactory,
  adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
  globalErrorMapperFactory: GlobalErrorMapperFactory,
  private val paginateUserActivityListUseCase: ProviderCursorSource,
  uniqueIdProvider: StableIdRegistry
) : ViewModel() {
  /**
   * Never assigned here, so it stays null.
   */
  private var activeJob: Job? = null

  private val _navigation = MutableLiveData<GlobalActionState>()
  val navigation: LiveData<GlobalActionState> = _navigation

  private val _state = MutableStateFlow<ListState>(
    InitialState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableId(it, UserActivityPlaceholderDisplayModel::class)) })
  )
  /**
   * Exposed as the mutable flow itself, so callers can write state directly, not only observe it.
   */
  val state: MutableStateFlow<ListState> = _state

  val adapterItemCollector = adapterOnBindItemCollectorFactory.createAdapterItemCollector(viewModelScope, ::onItemClicked)

  /**
   * The paginator's first callback marks all as read; the second refreshes with isFirst = false,
   * so the use case is asked to reset.
   */
  val paginator = ListPaginator({ isUndoable: Boolean -> markAllAsRead(isUndoable) }, { initialize(isFirst = false) }, null)

  val pagingFlow = userActivityListFlowCollectorFactory.create(
    viewModelScope,
    paginator,
    { _state.value },
    { newState: ListState -> _state.value = newState },
    { event: GlobalActionState -> _navigation.value = event },
    { }
  )

  init {
    // The key is only written by initialize, so its presence means this is a recreated ViewModel
    // whose list was already loaded once; it reloads straight away instead of waiting for the
    // screen.
    if (savedStateHandle.contains(IS_INITIALIZED_STATE_KEY)) {
      state.update { _ ->
        RestoredState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableId(it, UserActivityPlaceholderDisplayModel::class)) })
      }
      initialize(isFirst = true)
    } else {
      // First creation only shows placeholders; loading starts later through initialize.
      state.update { _ ->
        InitialState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableId(it, UserActivityPlaceholderDisplayModel::class)) })
      }
    }
  }

  fun onScreenStarted(dataHolder: ThreadHeaderDataHolder) {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      pagingFlow.fetchList(dataHolder)
    }
  }

  fun markAllAsRead(isUndoable: Boolean) {
    val currentState = _state.value
    // Marking all as read is ignored until real items are shown, so placeholder, loading and error
    // states never trigger it.
    if (currentState !is Loaded) return

    viewModelScope.launch(coroutineDispatcherProvider.default) {
      markAllUserActivitiesAsReadUseCase(Direction.END, isUndoable)
    }
  }

  fun onItemClicked(dataHolder: UserActivityDataHolder) {
    val activityId = dataHolder.id
    val activityType = dataHolder.type
    // Launched in the application scope rather than viewModelScope, so the read mark is still sent
    // when the click navigates away and this ViewModel is cleared.
    applicationCoroutineScope.launch(coroutineDispatcherProvider.default) {
      markUserActivityAsReadUseCase(activityId, activityType)
    }

    val destination = dataHolder.destination
    // Items without a destination are only marked as read; no navigation event is posted.
    if (destination != null) {
      _navigation.value = GlobalActionState(OpenDestination2(destination, "user_activity", "own_user_profile_activities", null))
    }
  }

  fun markAsRead(dataHolder: UserActivityDataHolder) {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      markUserActivityAsReadUseCase(dataHolder.id, dataHolder.type)
    }
  }

  fun initialize(isFirst: Boolean) {
    val analyticsContext = analyticsContext()
    pagingFlow.startRefresh(isFirst, analyticsContext)
    // Written after the refresh starts so a later recreation of this ViewModel takes the restore
    // path in init.
    savedStateHandle.set(IS_INITIALIZED_STATE_KEY, true)
  }

  companion object {
    private const val IS_INITIALIZED_STATE_KEY = "state:is_initialized"

    fun analyticsContext() =
      OcularContext(JSONObject().put("screen_name", "own_user_profile_activities").toString())
  }
}
