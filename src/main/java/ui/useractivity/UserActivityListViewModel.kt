package ui.useractivity

import app.dispatch.toDestinationInformation
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.CompositeTrackingPixelEvent
import app.common.navigation.OpenDestination2
import app.common.navigation.OpenMssu
import app.display.BadgeDisplayModel
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.ReadState
import app.display.RegularItem
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongToken
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.lifecycle.SingleLiveEvent
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Success
import app.state.AuthenticationRequired
import app.sync3.UserActivityRepositoryImpl
import app.model.UserActivityDisplayType
import app.threaddetail.ActiveDealPreview
import app.threaddetail.ActiveThreadState
import app.threaddetail.ExpiredDealPreview
import app.threaddetail.ExpiredThreadState
import app.threaddetail.ThreadHeaderDataHolder
import com.pelnono.presentation.thread.ThreadType
import presentation.threadlist.toPriceRow
import app.tracking.EventTracker
import app.useractivity.model.UserActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.SortValue
import com.tippingcanoe.hukd.R
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.FooterLoadingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import useractivity.MarkUserActivityAsReadUseCase
import useractivity.RefreshEnded

/**
 * Number of shimmer placeholder rows shown before real activities arrive; used for the initial,
 * restored and loading states alike.
 */
internal const val PLACEHOLDER_COUNT = 5

class UserActivityListViewModel(
  private val savedStateHandle: SavedStateHandle,
  val dispatcherProvider: CoroutineDispatcherProvider,
  private val applicationCoroutineScope: CoroutineScope,
  val analyticsDispatcher: EventTracker,
  private val markAllUserActivitiesAsReadUseCase: MarkUserActivityAsReadUseCase,
  private val markUserActivityAsReadUseCase: UserActivityRepositoryImpl,
  adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
  private val paginateUserActivityListUseCase: UserActivityRepositoryImpl,
  private val uniqueIdProvider: StableIdRegistry
) : ViewModel() {
  /**
   * The running mark-all-as-read job; the screen's menu ignores taps while it is active.
   */
  var activeJob: Job? = null

  /** The running page load: a refresh cancels it, the next page waits for it. */
  private var pageJob: Job? = null

  /** The activities loaded so far, newest first; the next page starts after the last one. */
  private val activities = mutableListOf<UserActivity>()

  /** One-off events (the fragment's EventObserver role): a re-created screen does not get the last one again. */
  @JvmField
  val mutableNavigation = SingleLiveEvent<ActivityBase>()
  val navigation: LiveData<ActivityBase> = mutableNavigation

  private val _state = MutableStateFlow<ListState>(
    InitialState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableIdOf(it, UserActivityPlaceholderDisplayModel::class)) })
  )
  /**
   * Exposed as the mutable flow itself, so callers can write state directly, not only observe it.
   */
  val state: MutableStateFlow<ListState> = _state

  /** Hears of each bound row: binding the last one loads the next page. */
  val adapterItemCollector = adapterOnBindItemCollectorFactory.create(viewModelScope, ::onItemBound)

  init {
    // The key is only written by initialize, so its presence means this is a recreated ViewModel
    // whose list was already loaded once; it reloads straight away instead of waiting for the
    // screen.
    if (savedStateHandle.contains(IS_INITIALIZED_STATE_KEY)) {
      state.update { _ ->
        RestoredState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableIdOf(it, UserActivityPlaceholderDisplayModel::class)) })
      }
      initialize(isFirst = true)
    } else {
      // First creation only shows placeholders; loading starts later through initialize.
      state.update { _ ->
        InitialState(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableIdOf(it, UserActivityPlaceholderDisplayModel::class)) })
      }
    }
  }

  /**
   * Marks all activities as read; on success MarkActivitiesReadCoroutine posts the "marked as read" snackbar
   * and the list reloads so every row shows as read.
   */
  suspend fun markAllAsRead() {
    val currentState = _state.value
    // Marking all as read is ignored until real items are shown, so placeholder, loading and error
    // states never trigger it.
    if (currentState !is Loaded) return

    if (markAllUserActivitiesAsReadUseCase.execute() is Success) {
      @Suppress("UNCHECKED_CAST")
      withContext(dispatcherProvider.main, MarkActivitiesReadCoroutine(this, null) as suspend CoroutineScope.() -> Any)
      withContext(dispatcherProvider.main) { initialize(isFirst = false) }
    }
  }

  fun onUserActivityClicked(dataHolder: UserActivityDataHolder) {
    val activityId = dataHolder.id
    val activityType = dataHolder.typeId
    // Launched in the application scope rather than viewModelScope, so the read mark is still sent
    // when the click navigates away and this ViewModel is cleared.
    applicationCoroutineScope.launch(dispatcherProvider.default) {
      markUserActivityAsReadUseCase.markAsRead(activityId, activityType)
    }

    val destination = dataHolder.destination
    // Items without a destination are only marked as read; no navigation event is posted.
    if (destination != null) {
      mutableNavigation.value = GlobalActionState(OpenDestination2(destination, "user_activity", "own_user_profile_activities", null))
    }
  }

  /** A long press marks the activity as read; its row then shows as read. */
  fun onUserActivityLongClicked(dataHolder: UserActivityDataHolder) {
    viewModelScope.launch(dispatcherProvider.default) {
      val result = markUserActivityAsReadUseCase.markAsRead(dataHolder.id, dataHolder.typeId)
      if (result is Success) {
        withContext(dispatcherProvider.main) {
          val updated = result.value as UserActivity
          val index = activities.indexOfFirst { it.activityId == updated.activityId }
          if (index >= 0 && _state.value is Loaded) {
            activities[index] = updated
            publish(footer = (_state.value as Loaded).userActivityList.last())
          }
        }
      }
    }
  }

  /** Sends the impression pixel of a thread card shown in an activity row. */
  fun logThreadPreviewShown(dataHolder: ThreadHeaderDataHolder) {
    val pixelUrl = dataHolder.impressionTrackingPixelUrl ?: return
    analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(baseUrl = pixelUrl, ocularContext = analyticsContext()))
  }

  /** The footer's retry: loads the next page again. */
  fun showActivityListFromFooter() {
    if (_state.value is Loaded && pageJob?.isActive != true) {
      pageJob = viewModelScope.launch { loadPage(after = activities.lastOrNull()?.activityId) }
    }
  }

  /**
   * Loads the first page again, in place of any load running. [isFirst] is true for the reload of
   * a recreated ViewModel.
   */
  fun initialize(isFirst: Boolean) {
    pageJob?.cancel()
    // Placeholders are only pushed when the current state is none of the list states, e.g. after an
    // error; otherwise existing items stay visible during the reload.
    val current = _state.value
    if (current !is InitialState && current !is RestoredState && current !is Loading && current !is Loaded) {
      _state.value = Loading(MutableList(PLACEHOLDER_COUNT) { UserActivityPlaceholderDisplayModel(uniqueIdProvider.getStableIdOf(it, UserActivityPlaceholderDisplayModel::class)) })
    }
    pageJob = viewModelScope.launch { loadPage(after = null) }
    // Written after the refresh starts so a later recreation of this ViewModel takes the restore
    // path in init.
    savedStateHandle.set(IS_INITIALIZED_STATE_KEY, true)
  }

  private suspend fun onItemBound(position: Int, count: Int) {
    val current = _state.value
    if (position == count - 1 && current is Loaded && current.userActivityList.last() is FooterLoadingItem && pageJob?.isActive != true) {
      pageJob = viewModelScope.launch { loadPage(after = activities.lastOrNull()?.activityId) }
    }
  }

  /**
   * Loads the page after the activity [after] (the first page when null) and publishes the list: a
   * full page keeps the loading footer (the next page loads when it is bound), a shorter one ends
   * the list; a failed first page shows the error state, a failed next page the error footer.
   */
  private suspend fun loadPage(after: Long?) {
    val result = paginateUserActivityListUseCase.getActivities(PAGE_SIZE, after)
    if (result is Success) {
      @Suppress("UNCHECKED_CAST")
      val page = result.value as List<UserActivity>
      if (after == null) activities.clear()
      activities.addAll(page)
      publish(footer = if (page.size < PAGE_SIZE) EndOfListFooter.INSTANCE else FooterLoadingItem.INSTANCE)
    } else if (after == null && (result as Failure).value == AuthenticationRequired) {
      // Nobody signed in: the activities' not-logged-in state, whose button opens the log-in (the first commit's
      // activity list showed this state for its "nobody signed in" error).
      _state.value = ContentState(Left(CustomState(
        ImageResource(R.drawable.emptyview_rocket),
        ResourceId(R.string.empty_title_not_logged_in_activities),
        ResourceId(R.string.empty_description_not_logged_in_activities),
        RegularItem(ResourceId(R.string.authenticate_button)) { mutableNavigation.value = GlobalActionState(OpenMssu(analyticsContext())) },
      )), false)
    } else if (after == null) {
      _state.value = Error(ResourceId(R.string.empty_subtitle_error), RegularItem(ResourceId(R.string.empty_button_refresh)) { initialize(isFirst = false) })
    } else {
      publish(footer = ErrorFooter.INSTANCE)
    }
    if (after == null) mutableNavigation.value = RefreshEnded
  }

  private fun publish(footer: Any) {
    _state.value = if (activities.isEmpty()) {
      Loaded(listOf(EmptyState(subtitle = ResourceId(R.string.empty_subtitle_no_activities))))
    } else {
      Loaded(activities.map { it.toRow() } + footer)
    }
  }

  /**
   * The row of an activity: a badge activity with its badge gets the badge row, a thread activity
   * with its thread the row with the thread's card, every other one the row of its own lines.
   */
  private fun UserActivity.toRow(): Any {
    val destination = destination?.let {
      Destination(it.id, it.type, it.metadata?.toDestinationInformation(), it.bririNiaCampaignId, it.bririNiaCampaignUrl, it.preCachedUrls?.toTypedArray(), it.canonicalUrl)
    }
    val stableId = uniqueIdProvider.getStableIdOf(LongToken(activityId), UserActivityDisplayModel::class)
    // Unread activities get the unread background colour and read ones get the surface colour.
    val background = ColorAttribute(if (isRead) R.attr.colorSurface else R.attr.colorUnreadBackground)
    val date = DateDisplayModel(createdAt, ReadState)
    val info = displayInformation
    val data = UserActivityDataHolder(activityId, destination, typeId, SortValue.Date(createdAt))
    val badge = info.badge
    val thread = info.threadAndTrackingPixel?.thread
    val lines = arrayOf(info.line1, info.line2, info.line3).map { line -> line?.let { PlainText(it) } }
    return if (displayType.ordinal == 0 && badge != null) {
      LikeActivityState(
        BadgeDisplayModel(
          uniqueIdProvider.getStableIdOf(badge.name, BadgeDisplayModel::class),
          badge.description,
          badge.detail,
          ImageUrl(badge.imageGreyscaleUriLarge),
          ImageUrl(badge.imageGreyscaleUriSmall),
          ImageUrl(badge.imageUriLarge),
          ImageUrl(badge.imageUriSmall),
          badge.lockedDescription,
          badge.name
        ),
        stableId, ImageUrl(icon), background, date,
        info.line1?.let { PlainText(it) }, info.line2?.let { PlainText(it) }, info.line3?.let { PlainText(it) },
        destination != null, !isRead, data
      )
    } else if (displayType.ordinal != 0 && displayType != UserActivityDisplayType.UNKNOWN && thread != null && thread.type != app.code.ThreadType.REFERRAL_OFFER) {
      // A thread activity: deals and vouchers show the deal card, discussions and feedback the
      // discussion card, each active or expired.
      val holder = ThreadHeaderDataHolder(
        thread.id, ThreadType.fromId(thread.type.id), thread.status, destination, info.threadAndTrackingPixel?.trackingPixel, null
      )
      val image = ImageUrl(thread.iconListUrl, placeholder = R.drawable.placeholder_thread_card_image)
      val title = PlainText(thread.title)
      val titleColor = ColorAttribute(android.R.attr.textColorPrimary)
      val (l1, l2, l3) = lines
      when (thread.type) {
        app.code.ThreadType.DEAL, app.code.ThreadType.VOUCHER -> {
          val priceRow = thread.toPriceRow()
          val merchant = thread.merchant?.name?.let { PlainText(it) }
          val divider = priceRow != null && merchant != null
          if (thread.expired) {
            ShareActivityState(
              ExpiredThreadState(uniqueIdProvider.getStableIdOf(LongToken(thread.id), ExpiredThreadState::class), title, titleColor, holder, image, merchant, priceRow, divider),
              stableId, ImageUrl(icon), background, date, l1, l2, l3, destination != null, !isRead, data
            )
          } else {
            CommentActivityState(
              ActiveThreadState(uniqueIdProvider.getStableIdOf(LongToken(thread.id), ActiveThreadState::class), title, titleColor, holder, image, merchant, priceRow, divider),
              stableId, ImageUrl(icon), background, date, l1, l2, l3, destination != null, !isRead, data
            )
          }
        }
        else -> {
          val poster = PlainText(thread.user.username)
          val posterColor = ColorAttribute(R.attr.colorMediumEmphasis)
          val comments = PlainText(thread.commentCount.toString())
          val commentIcon = ImageResource(R.drawable.ic_thread_card_comment)
          if (thread.expired) {
            FollowActivityState(
              ExpiredDealPreview(uniqueIdProvider.getStableIdOf(LongToken(thread.id), ExpiredDealPreview::class), title, titleColor, holder, image, poster, posterColor, comments, commentIcon),
              stableId, ImageUrl(icon), background, date, l1, l2, l3, destination != null, !isRead, data
            )
          } else {
            ReplyActivityState(
              ActiveDealPreview(uniqueIdProvider.getStableIdOf(LongToken(thread.id), ActiveDealPreview::class), title, titleColor, holder, image, poster, posterColor, comments, commentIcon),
              stableId, ImageUrl(icon), background, date, l1, l2, l3, destination != null, !isRead, data
            )
          }
        }
      }
    } else {
      GenericActivityState(
        stableId, ImageUrl(icon), background, date,
        info.line1?.let { PlainText(it) }, info.line2?.let { PlainText(it) }, info.line3?.let { PlainText(it) },
        destination != null, !isRead, data
      )
    }
  }

  companion object {
    private const val IS_INITIALIZED_STATE_KEY = "state:is_initialized"

    /** Activities asked for at a time. */
    private const val PAGE_SIZE = 20

    @JvmStatic
    fun analyticsContext() =
      OcularContext(JSONObject().put("screen_name", "own_user_profile_activities").toString())
  }
}
