/*
 * Loads a section's groups through GroupUseCase and publishes them as GroupSectionState values on
 * state. loadSection shows the loading state, replaces any running load and hands each emitted
 * response to loadGroups on the main thread. Successful data becomes selectable group rows, with
 * the chosen group marked and, for discussions, a leading "all" row. A failure becomes a snackbar
 * on effects when a list is already shown; otherwise it becomes an error state whose retry repeats
 * the load.
 */
package group.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.flow2.CoroutineDispatcherProvider
import app.display.CropSquircle
import app.display.ImageUrl
import app.display.PlainText
import app.display.QuantityString
import app.display.ResourceId
import app.display.ViewSnackbar
import app.state.NetworkError
import exploration.ExplorationType
import app.sellezo.SelectableGroupDataHolder
import app.sellezo.SelectableGroupModel
import app.group2.GroupUseCase
import app.paging2.AbstractTask
import app.paging2.Failure
import app.state.GlobalError
import app.thread2.GroupData
import kotlinx.collections.immutable.persistentListOf
import app.paging2.LoadStatus
import app.paging2.Success
import app.list.StableIdRegistry
import app.tracking.EventTracker
import app.compose.widgets.toErrorMessageText

import com.tippingcanoe.hukd.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.SingleLiveEvent

internal class GroupListViewModel(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val defaultGroupListUseCase: GroupUseCase,
    private val analyticsDispatcher: EventTracker,
    private val uniqueIdProvider: StableIdRegistry,
) : ViewModel() {

  private val mutableState = MutableLiveData<GroupSectionState>()
  val state: MutableLiveData<GroupSectionState> = mutableState

  private val mutableEffects: SingleLiveEvent<ViewSnackbar> = SingleLiveEvent()
  val effects: SingleLiveEvent<ViewSnackbar> = mutableEffects
  /**
   * Snackbars go out through effects, while group clicks go out through events as GroupItem
   * values.
   */
  val events: SingleLiveEvent<GroupItem> = SingleLiveEvent()

  /**
   * A row click becomes a SelectGroup event carrying the group's id and name.
   */
  fun onGroupClicked(dataHolder: SelectableGroupDataHolder) = emitEffect(SelectGroup(dataHolder.groupId, dataHolder.name))

  fun emitEffect(event: GroupItem) { events.value = event }

  /**
   * Sets LiveData values directly, so it must run on the main thread; the error state's retry
   * calls it again with the same arguments.
   */
  fun loadSection(
      section: ExplorationType,
      selectedGroupId: Long?,
  ) {
    // Remove current items
    mutableState.value = GroupSectionLoadingState
    // Cancelling the previous collection keeps a slower, earlier request from overwriting the
    // state of this one.
    loadJob?.cancel()

    loadJob =
        viewModelScope.launch(dispatcherProvider.default) {
          // The flow may emit several responses, and those without data are skipped; each mapping
          // runs on the main thread, so prevState is the latest published state.
          defaultGroupListUseCase.getGroups(section, true).collect { response ->
            withContext(dispatcherProvider.main) {
              val newState = response.data?.let {
                loadGroups(
                    source = section,
                    selectedGroupId = selectedGroupId,
                    prevState = mutableState.value,
                    response = it,
                  loadStatus = response.state,
                )
              }

              // A null result keeps whatever state is showing, for example the loading state while
              // an empty response is still loading.
              newState?.let { mutableState.value = it }
            }
          }
        }
  }

  private var loadJob: Job? = null

  private suspend fun loadGroups(
      source: ExplorationType,
      selectedGroupId: Long?,
      prevState: GroupSectionState?,
      response: AbstractTask,
      loadStatus: LoadStatus
  ): GroupSectionState? {
    return when (response) {
      is Success -> {
        // Only the List type is checked at runtime; elements that are not GroupData fail later,
        // when their fields are read.
        @Suppress("UNCHECKED_CAST")
        val data = response.value as List<GroupData>

        if (data.isNotEmpty()) {
          val items =
              data.map { group ->
                val threadCount =
                    when {
                      // Deals is checked first, so a group in both sections shows the deal count;
                      // a group in neither shows no count.
                      ExplorationType.DEALS in group.sections ->
                          QuantityString(
                              resId = R.plurals.group_deal_thread_count,
                              quantity = group.threadCount,
                              formatArgs = persistentListOf(group.threadCount),
                          )
                      ExplorationType.DISCUSSIONS in group.sections ->
                          QuantityString(
                              resId = R.plurals.group_discussion_thread_count,
                              quantity = group.threadCount,
                              formatArgs = persistentListOf(group.threadCount),
                          )
                      else -> null
                    }

                SelectableGroupModel(
                    id =
                        uniqueIdProvider.getStableIdOf(group.id, SelectableGroupModel::class),
                    image =
                        ImageUrl(
                            url = group.iconListUrl,
                            transformation = CropSquircle(R.dimen.image_corner_radius_6dp),
                            placeholder = R.drawable.placeholder_group_squircle_40dp,
                        ),
                    name = PlainText(group.name),
                    threadCount = threadCount,
                    groupId = group.id,
                    selected = false,
                    dataHolder = SelectableGroupDataHolder(group.id, PlainText(group.name)),
                )
              }

          // Stays true unless a row matches selectedGroupId. With selectedGroupId 5 and rows 3 and
          // 5, row 5 is marked and the flag drops; with 9 or null no row matches, and the flag
          // stays true.
          var allGroupSelected = true
          val listItems =
              items
                  .map {
                    if (selectedGroupId != null && it.groupId == selectedGroupId) {
                      allGroupSelected = false
                      SelectableGroupModel.withSelected(it)
                    } else {
                      it
                    }
                  }
                  .let {
                    // In discussions section, display "all" filter
                    if (source == ExplorationType.DISCUSSIONS) {
                      it.toMutableList()
                          .apply {
                            // The "all" row is marked selected whenever no group row was, for
                            // example when the id is null or missing from the list.
                            val defaultItem =
                                if (selectedGroupId != null && !allGroupSelected) {
                                  SelectableGroupModel.DEFAULT
                                } else {
                                  SelectableGroupModel.withSelected(
                                      SelectableGroupModel.DEFAULT,
                                  )
                                }

                            // Index 0 places the "all" row above every group.
                            add(index = 0, element = defaultItem)
                          }
                    } else {
                      it
                    }
                  }

          GroupSectionSuccessState(listItems)
        } else if (loadStatus == LoadStatus.LOADED) {
          // An empty list counts as empty only once loading has finished; earlier empty responses
          // return null, and the loading state stays.
          GroupSectionEmptyState
        } else {
          null
        }
      }
      is Failure -> {
        // A failure value of any other type throws ClassCastException here.
        val error = response.value as GlobalError

        // Failures reported before the load has finished return null and are not shown.
        if (loadStatus == LoadStatus.LOADED) {
          // With a list already showing, the error goes out as a snackbar and null keeps the list;
          // otherwise the error state's retry runs loadSection again with the same section and
          // selected id.
          if (prevState is GroupSectionSuccessState) {
            // Show snackbars when retrieving more threads or refreshing
            val snackbar = ViewSnackbar(error.toErrorMessageText(), 0)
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
                onRetry =
                    { loadSection(section = source, selectedGroupId = selectedGroupId) },
            )
          }
        } else {
          null
        }

      }
    }
  }
}
