/*
 * Loads groups either for a section (Left) or for a thread (Right), maps each response to a
 * GroupSectionState on state, and sends navigation and snackbar effects through effects. init
 * restores the thread id and section from SavedStateHandle and starts a load when either key
 * exists. applySource records the source for retry, cancels the previous job and collects the
 * chosen use case's flow, handing each response to loadThreads on the main thread. Each row's
 * DataHolder keeps the group's own section, which onGroupClicked uses to build the ExploreGroup
 * effect.
 */
package group.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tippingcanoe.hukd.R

import app.flow2.CoroutineDispatcherProvider
import app.display.CropSquircle
import app.display.ImageUrl
import app.display.PlainText
import app.display.QuantityString
import app.display.ResourceId
import app.display.ViewSnackbar
import app.common.navigation.ShowSnackbar
import app.state.NetworkError
import exploration.ExplorationType
import app.sellezo.DataHolder
import app.sellezo.GroupDisplayModel
import app.group2.GroupUseCase
import app.paging2.AbstractTask
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.paging2.LoadStatus
import app.paging2.Right
import app.paging2.Success
import app.list.StableIdRegistry
import app.ids.LongId
import app.tracking.EventTracker
import app.thread2.GroupData
import app.state.GlobalError
import usecases.GroupDetailUseCase
import app.compose.widgets.toErrorMessageText

import android.content.Context
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.EventParamName
import app.compose.widgets.ComposeSupport
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.presentation.model.ExplorationFactory
import javax.inject.Inject

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.SingleLiveEvent

class GroupSectionViewModel @Inject constructor(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val defaultGroupListUseCase: GroupUseCase,
    private val groupListUseCase: GroupDetailUseCase,
    internal val analyticsDispatcher: EventTracker,
    private val uniqueIdProvider: StableIdRegistry,
    private val savedState: SavedStateHandle,
) : ViewModel() {

  private val mutableState = MutableLiveData<GroupSectionState>()
  val state: MutableLiveData<GroupSectionState> = mutableState

  /**
   * Carries both ExploreGroup navigation and snackbars wrapped in GlobalGroup.
   */
  internal val mutableEffects: SingleLiveEvent<GroupItem> = SingleLiveEvent()
  val effects: SingleLiveEvent<GroupItem> = mutableEffects

  /**
   * Set only from saved state in init; when non-null, clicks are tracked as thread group clicks.
   */
  internal var threadId: LongId? = null
  private var section: ExplorationType? = null

  private var loadJob: Job? = null
  /**
   * The last source given to applySource, which the error state's retry reuses.
   */
  private var lastSource: ErrorResult<ExplorationType, LongId>? = null

  init {
    threadId = (savedState.get<Long>("state:thread_id")?.toLong())?.let(::LongId)
    section = savedState.get("state:section")

    // A key counts even when its value is null. A thread id wins over a section, and if neither
    // value is present the deals section is loaded; for example, thread_id 42 with section
    // DISCUSSIONS loads Right(42).
    if ("state:section" in savedState || "state:thread_id" in savedState) {
      val source =
          threadId?.let(::Right)
              ?: section?.let(::Left)
              ?: Left(ExplorationType.DEALS)

      applySource(source)
    }
  }

  /**
   * Sets LiveData values directly, so call it on the main thread.
   */
  fun applySource(src: ErrorResult<ExplorationType, LongId>) {
    // Remove current groups
    mutableState.value = GroupSectionLoadingState
    // Cancelling first stops a previous collection from overwriting this load's state.
    loadJob?.cancel()
    lastSource = src

    loadJob =
        viewModelScope.launch(dispatcherProvider.default) {
          // Left loads a section's groups through GroupUseCase; Right loads a thread's groups
          // through GroupDetailUseCase.
          val groups =
              when (src) {
                is Left -> defaultGroupListUseCase.getGroups(src.value, true)
                is Right -> groupListUseCase.getGroups(src.value, true)
              }
          // Groups loaded for a thread fall back to the restored section
          val groupSection = (src as? Left)?.value ?: section ?: ExplorationType.DEALS

          // Responses without data are skipped; mapping runs on main, so prevState is the latest
          // published state, and a null result keeps the current state.
          groups.collect { response ->
            withContext(dispatcherProvider.main) {
              val newState =
                  response.data?.let { data ->
                    loadThreads(
                        section = groupSection,
                        prevState = mutableState.value,
                        response = data,
                        loadStatus = response.state,
                    )
                  }

              newState?.let { mutableState.value = it }
            }
          }
        }
  }

  /**
   * A tap on a group row: tracked (with the thread id when the groups are a thread's), then the group's thread list is
   * opened as an ExploreGroup effect. The all-groups row (null group id) is only logged.
   */
  fun onGroupClicked(groupData: DataHolder, context: Context, section: ExplorationType) {
    val groupId = groupData.groupId
    if (groupId != null) {
      // Copied into a local val so the mutable property can be smart cast to non-null.
      val threadId = threadId
      if (threadId != null) {
        analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_THREAD_CLICK, mapOf(Pair(EventParamName.THREAD_ID, threadId.toString()), Pair(
            EventParamName.GROUP_ID, groupId.toString())), "group"))
      } else {
        analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_MENU_CLICK, mapOf(Pair(EventParamName.GROUP_ID, groupId.toString())), "group"))
      }
      // The section comes from the row's DataHolder, and the name is resolved to a string with the
      // given context.
      val multiList = ExplorationFactory.createMultiList(groupId, groupData.section, ComposeSupport.resolveTextWithContext(groupData.name, context).toString())
      mutableEffects.setValue(ExploreGroup(multiList))
    } else {
      Logger.log(LogCategory.LEGACY_KT, "GroupListViewModel", "onGroupClicked() GroupId shouldn't be null")
    }
  }

  private suspend fun loadThreads(
      section: ExplorationType,
      prevState: GroupSectionState?,
      response: AbstractTask,
      loadStatus: LoadStatus
  ): GroupSectionState? {
    return when (response) {
      is Success -> {
        // Only the List type is checked at runtime; elements that are not GroupData fail when
        // their fields are read.
        @Suppress("UNCHECKED_CAST")
        val data = response.value as List<GroupData>

        if (data.isNotEmpty()) {
          val listItems =
              data.map { group ->
                // Groups without a known section are filed under deals
                var groupSection = ExplorationType.DEALS
                // Deals is matched first, so the DISCUSSIONS branch, the only place groupSection
                // changes, runs only for groups not in deals. Sections {DEALS, DISCUSSIONS} give
                // the deal count and DEALS, {DISCUSSIONS} gives DISCUSSIONS, and an empty set
                // gives no count and DEALS.
                val threadCount =
                    when {
                      ExplorationType.DEALS in group.sections ->
                          QuantityString(
                              resId = R.plurals.group_deal_thread_count,
                              quantity = group.threadCount,
                              formatArgs = persistentListOf(group.threadCount),
                          )
                      ExplorationType.DISCUSSIONS in group.sections -> {
                        groupSection = ExplorationType.DISCUSSIONS
                        QuantityString(
                            resId = R.plurals.group_discussion_thread_count,
                            quantity = group.threadCount,
                            formatArgs = persistentListOf(group.threadCount),
                        )
                      }
                      else -> null
                    }

                GroupDisplayModel(
                    id = uniqueIdProvider.getStableIdOf(group.id, GroupDisplayModel::class),
                    image =
                        ImageUrl(
                            url = group.iconListUrl,
                            transformation = CropSquircle(R.dimen.image_corner_radius_6dp),
                            placeholder = R.drawable.placeholder_group_squircle_40dp,
                        ),
                    name = PlainText(group.name),
                    threadCount = threadCount,
                    groupId = group.id,
                    dataHolder = DataHolder(group.id, PlainText(group.name), groupSection),
                )
              }
              .let {
                // In discussions section, display "all" filter
                if (section == ExplorationType.DISCUSSIONS) {
                  // The "all" row carries no selection mark here. It is prepended only when the
                  // section is discussions, which for thread loads is the restored section or
                  // deals.
                  it.toMutableList().apply { add(0, GroupDisplayModel.DEFAULT) }
                } else {
                  it
                }
              }

          GroupSectionSuccessState(listItems)
        } else if (loadStatus == LoadStatus.LOADED) {
          // Empty data counts as empty only once loading has finished; before that, null keeps the
          // loading state.
          GroupSectionEmptyState
        } else {
          null
        }
      }
      is Failure -> {
        // A failure value of any other type throws ClassCastException.
        val error = response.value as GlobalError

        // Failures reported before the load finishes return null and are not shown.
        if (loadStatus == LoadStatus.LOADED) {
          // With a list showing, the error is sent as a snackbar effect and null keeps the list.
          // Otherwise the error state's retry re-applies lastSource as read at tap time, or the
          // current section if no source was recorded.
          if (prevState is GroupSectionSuccessState) {
            // Show snackbars when retrieving more threads or refreshing
            val snackbar = GlobalGroup(ShowSnackbar(ViewSnackbar(error.toErrorMessageText(), 0)))
            withContext(dispatcherProvider.main) { mutableEffects.value = snackbar }
            null
          } else {
            // Else display error with retry item
            GroupSectionErrorState(
                title =
                    ResourceId(
                        when (error) {
                          is NetworkError -> R.string.empty_title_network_error
                          else -> R.string.empty_title_error
                        },
                    ),
                subtitle = error.toErrorMessageText(),
                onRetry = { applySource(lastSource ?: Left(section)) },
            )
          }
        } else {
          null
        }
      }
    }
  }
}
