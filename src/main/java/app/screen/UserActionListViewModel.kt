/*
 * Holds the state of one user's action list: a section state flow seeded with five placeholder
 * rows, a pagination component that loads pages and writes them back, and one-shot navigation
 * events. If a user id was saved, creation restores the user id, screen name and pixel values from
 * SavedStateHandle and restarts loading. Otherwise it reads the default keys and stays on
 * placeholders. setUserId is the way to change user, because it restarts pagination and saves the
 * id and flag together. Binding the last row calls loadMore, which pages only once the state is
 * Loaded.
 */
package app.screen

import account.cleanup.UserActionPaginator
import androidx.lifecycle.SavedStateHandle
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.GlobalErrorMapper
import app.banner2.ComponentFactory
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenDestination2
import app.common.navigation.OpenLogin
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.events2.SendingStrategy
import app.paging2.Loadable
import app.paging2.LoadStatus
import app.paging2.Failure
import app.list.AdapterOnBindItemCollector
import app.list.AdapterOnBindItemCollectorFactory
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongRef
import app.list.StableIdRegistry
import app.model.ActionState
import app.display.UpdateUser
import app.tracking.EventTracker
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import events.asUiEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserActionListViewModel @Inject constructor(
  @JvmField val savedStateHandle: SavedStateHandle,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
  val analyticsDispatcher: EventTracker,
  private val uniqueIdProvider: StableIdRegistry,
  adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
  globalErrorMapperFactory: GlobalErrorMapperFactory,
  userActionListFlowCollectorFactory: UserActionListFlowCollectorFactory,
  val paginateUserActionList: UserActionPaginator,
) : ViewModel() {
  /**
   * One-shot screen events: navigation commands, snackbars and StopRefreshAnimation.
   */
  val navigationEventLiveData = SingleLiveEvent<ScreenAction>()

  /**
   * Both branches of init set this, from either the saved key or the default key.
   */
  lateinit var analyticsScreenName: String
  /**
   * The current user. setUserId keeps this and KEY_USER_ID in step.
   */
  var userId = 0L

  val userActionsStateFlow: MutableStateFlow<SectionState>
  /**
   * Init assigns this the same flow object as userActionsStateFlow, so an update through either
   * one reaches the same collectors.
   */
  private val mutableUserActionsStateFlow: MutableStateFlow<SectionState>
  @JvmField
  var screenViewTrackingPixelUrl: String? = null
  /**
   * After init, only setShouldSendUserActionListTrackingPixel writes this, and it also saves the
   * value.
   */
  var shouldSendUserActionListTrackingPixel: Boolean
    private set

  val pagination: ComponentFactory
  val adapterOnBindItemCollector: AdapterOnBindItemCollector
  val snackbarActionHandler: GlobalErrorMapper

  init {
    // The flow is seeded so it has a value before the branches below replace it.
    userActionsStateFlow = MutableStateFlow<SectionState>(
      InitialState(
        userActionList = List(5) {
          // Ids are requested per index 0 to 4 with the placeholder class, so all three
          // placeholder lists built here ask for the same keys.
          UserActionPlaceholderDisplayModel(
            id = uniqueIdProvider.getStableIdOf(it, UserActionPlaceholderDisplayModel::class),
          )
        },
      ),
    )
    mutableUserActionsStateFlow = userActionsStateFlow
    shouldSendUserActionListTrackingPixel = true

    // Only binding the last row triggers paging. For example, with count 20 only position 19 calls
    // loadMore.
    adapterOnBindItemCollector = adapterOnBindItemCollectorFactory.create(
      viewModelScope,
    ) { position, count -> if (position == count - 1) loadMore() }

    // Snackbar buttons route to login or account activation through navigationEventLiveData.
    snackbarActionHandler = GlobalErrorMapper(
      this::onSnackbarLoginButtonClicked,
      this::onSnackbarActivateButtonClicked,
      null,
    )

    // The pagination receives a reader of the current state (ListStateLambda kind 0), a writer
    // into the state flow, and a callback for each Loadable.
    pagination = ComponentFactory(
      viewModelScope,
      userActionListFlowCollectorFactory.coroutineDispatcherProvider,
      userActionListFlowCollectorFactory.listContentUpdater,
      userActionListFlowCollectorFactory.uniqueIdProvider,
      ListStateLambda(this, 0),
      StateUpdateCollector(this),
      { loadable: Loadable ->
        // The screen-view pixel of each loaded page: saved even when null so it survives process recreation, sent once per flag.
        ScreenViewPixelContinuation(this, null).invoke(loadable, null)
        // A first page the user must act on (log in, activate) gets its snackbar.
        val error = (loadable.data as? Failure)?.globalError()
        if (error != null && error.shouldShowActions()) {
          val command = asUiEvent(snackbarActionHandler.mapError(error, ActionsDisplayMode.SHOW_ACTIONS))
          // The event is set from a coroutine on the main dispatcher, since LiveData.value is set
          // on the main thread.
          viewModelScope.launch(coroutineDispatcherProvider.main) { navigationEventLiveData.value = command }
        }
        // A finished first load ends the pull-to-refresh spinner.
        if (loadable.state != LoadStatus.LOADING) {
          viewModelScope.launch(coroutineDispatcherProvider.main) { navigationEventLiveData.value = StopRefreshAnimation.INSTANCE }
        }
      },
    )

    // A saved user id means the ViewModel is being recreated. The keys read with !! are the ones
    // setUserId and the flag setter write, so they are present together.
    if (savedStateHandle.contains(KEY_USER_ID)) {
      with(savedStateHandle) {
        userId = get<Long>(KEY_USER_ID)!!
        analyticsScreenName = get<String>(KEY_ANALYTICS_SCREEN_NAME)!!
        setShouldSendUserActionListTrackingPixel(
          get<Boolean>(
            KEY_SHOULD_SEND_USER_ACTION_LIST_TRACKING_PIXEL,
          )!!,
        )
        // The URL may be null. It is read without !! and written back as read.
        screenViewTrackingPixelUrl =
          get<String>(KEY_SCREEN_VIEW_TRACKING_PIXEL_URL).also {
            set(KEY_SCREEN_VIEW_TRACKING_PIXEL_URL, it)
          }
      }

      // RestoredState placeholders are shown until the reload below replaces them.
      mutableUserActionsStateFlow.update {
        RestoredState(
          userActionList = List(5) { index ->
            UserActionPlaceholderDisplayModel(
              id = uniqueIdProvider.getStableIdOf(index, UserActionPlaceholderDisplayModel::class),
            )
          },
        )
      }

      // Reloading with loadInitialData true also sets the pixel flag to false, replacing the value
      // just restored.
      setUserId(
        this.userId,
        loadInitialData = true,
      )
    } else {
      // On first creation the caller must have supplied both default keys, or !! throws.
      with(savedStateHandle) {
        userId = get<Long>(KEY_DEFAULT_USER_ID)!!
        analyticsScreenName = get<String>(KEY_DEFAULT_ANALYTICS_SCREEN_NAME)!!
        setShouldSendUserActionListTrackingPixel(true)
        set<String?>(KEY_SCREEN_VIEW_TRACKING_PIXEL_URL, null)
        screenViewTrackingPixelUrl = null
      }

      // This path calls no setUserId, so init starts no pagination here.
      mutableUserActionsStateFlow.update {
        InitialState(
          userActionList = List(5) {
            UserActionPlaceholderDisplayModel(
              id = uniqueIdProvider.getStableIdOf(it, UserActionPlaceholderDisplayModel::class),
            )
          },
        )
      }
    }
  }

  /**
   * Produces a JSON string with screen_name and user_id keys for analytics and navigation context.
   */
  fun buildOcularContext(): OcularContext =
    OcularContext(
      JSONObject().apply {
        put("screen_name", analyticsScreenName)
        put("user_id", LongRef(userId))
      }.toString(),
    )

  /**
   * Pages forward only from Loaded. In the initial, restored or error states, binding the last row
   * does nothing. The work runs on IO.
   */
  fun loadMore(forceLoad: Boolean = false) {
    if (userActionsStateFlow.value is Loaded) {
      viewModelScope.launch(Dispatchers.IO) {
        PaginateUserActionsJob(
          ActionState.END,
          this@UserActionListViewModel,
          forceLoad,
        ).invoke()
      }
    }
  }

  fun onDestinationClicked(dataHolder: DataHolder) {
    // Rows without a destination are ignored.
    dataHolder.destination?.let {
      navigationEventLiveData.value =
        asUiEvent(OpenDestination2(it, "user_activity", analyticsScreenName, null))
    }
  }

  fun onProfileSelected(dataHolder: DataHolder) {
    // Only rows with a thread pixel URL send anything.
    dataHolder.threadTrackingPixelUrl?.let {
      viewModelScope.launch(Dispatchers.IO) {
        // The row's thread pixel (the R8 lambda SendEventContinuation), not sent twice.
        analyticsDispatcher.dispatch(
          CompositeTrackingPixelEvent(baseUrl = it, ocularContext = buildOcularContext(), sendingStrategy = SendingStrategy.NO_DUPLICATE),
        )
      }
    }
  }

  /** Another user shown on the profile (the exploration's UpdateUser with a new id) lists that user's actions. */
  fun onExplorationChanged(exploration: Any?) {
    val newUserId = (exploration as? UpdateUser)?.userId ?: return
    // The same id does nothing, so repeated updates do not restart paging. A new id loads without
    // the initial-data flag and sets the pixel flag to true.
    if (newUserId != userId) setUserId(newUserId, false)
  }

  fun setShouldSendUserActionListTrackingPixel(value: Boolean) {
    // The saved-state key is written along with the field so the flag survives process recreation.
    savedStateHandle[KEY_SHOULD_SEND_USER_ACTION_LIST_TRACKING_PIXEL] = value
    shouldSendUserActionListTrackingPixel = value
  }

  fun setUserId(
    userId: Long,
    loadInitialData: Boolean,
  ) {
    // Pagination starts with the argument before the field and the saved state are updated.
    pagination.startPagination(
      userId = userId,
      loadInitialData = loadInitialData,
    )
    with(savedStateHandle) {
      // also assigns the field while the same id is saved.
      this[KEY_USER_ID] = userId.also { this@UserActionListViewModel.userId = userId }
      this[KEY_ANALYTICS_SCREEN_NAME] = analyticsScreenName
    }
    // An initial load (true) clears the pixel flag, and a load without it sets the flag.
    setShouldSendUserActionListTrackingPixel(!loadInitialData)
  }

  /**
   * The OcularAction argument is not used.
   */
  private fun onSnackbarLoginButtonClicked(action: OcularAction) {
    navigationEventLiveData.value = asUiEvent(OpenLogin)
  }

  private fun onSnackbarActivateButtonClicked() {
    navigationEventLiveData.value = asUiEvent(OpenAccountActivation)
  }

  /**
   * The default keys are supplied by the caller, and the other keys are written here. Whether
   * KEY_USER_ID is present selects the restore path in init.
   */
  companion object {
    private const val KEY_DEFAULT_ANALYTICS_SCREEN_NAME = "state:default_analytics_screen_name"
    private const val KEY_DEFAULT_USER_ID = "state:default_user_id"
    private const val KEY_ANALYTICS_SCREEN_NAME = "state:analytics_screen_name"
    private const val KEY_USER_ID = "state:user_id"
    private const val KEY_SCREEN_VIEW_TRACKING_PIXEL_URL = "state:screen_view_tracking_pixel_url"
    private const val KEY_SHOULD_SEND_USER_ACTION_LIST_TRACKING_PIXEL =
      "state:should_send_user_action_list_tracking_pixel"
  }
}
