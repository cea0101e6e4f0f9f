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
import errors.FlowWrapper
import exploration.ExplorationType
import group.list.adapter.SelectableGroupDisplayModel
import app.group2.GroupUseCase
import app.paging2.AbstractTask
import app.paging2.ErrorResult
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

  private val mutableState = MutableLiveData<GroupListState>()
  val state: MutableLiveData<GroupListState> = mutableState

  private val mutableEffects: SingleLiveEvent<ViewSnackbar> = SingleLiveEvent()
  val effects: SingleLiveEvent<ViewSnackbar> = mutableEffects

  fun loadSection(
      section: ExplorationType,
      selectedGroupId: Long?,
  ) {
    // Remove current items
    mutableState.value = GroupListLoadingState
    // Cancelling the previous job keeps an older request from overwriting the new section's
    // results.
    loadJob?.cancel()

    loadJob =
        viewModelScope.launch(dispatcherProvider.default) {
          // Each emission is handled on the main dispatcher so state reads and writes stay on one
          // thread.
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

              // A null result leaves the current state in place.
              newState?.let { mutableState.value = it }
            }
          }
        }
  }

  private var loadJob: Job? = null

  private suspend fun loadGroups(
      source: ExplorationType,
      selectedGroupId: Long?,
      prevState: GroupListState?,
      response: AbstractTask,
      loadStatus: LoadStatus
  ): GroupListState? {
    // Returns the state to publish, or null to keep the current one.
    return when (response) {
      is Success -> {
        val data = response.value

        // An empty result becomes the empty state only once loading is complete.
        if (data.isNotEmpty()) {
          val items =
              data.map { group ->
                val threadCount =
                    when {
                      // A group in both sections shows the deal count, since deals are checked
                      // first.
                      ExplorationType.DEALS in group.sections ->
                          QuantityString(
                              plurals = R.plurals.group_deal_thread_count,
                              quantity = group.threadCount,
                          )
                      ExplorationType.DISCUSSIONS in group.sections ->
                          QuantityString(
                              plurals = R.plurals.group_discussion_thread_count,
                              quantity = group.threadCount,
                          )
                      else -> null
                    }

                SelectableGroupDisplayModel(
                    id =
                        uniqueIdProvider.getStableIdOf(group.id, SelectableGroupDisplayModel::class),
                    imageUrl =
                        ImageUrl(
                            url = group.imageUrl,
                            shape = CropSquircle(R.dimen.image_corner_radius_6dp),
                            placeholderResId = R.drawable.placeholder_group_squircle_40dp,
                        ),
                    label = PlainText(group.name),
                    tag = threadCount,
                    entityId = group.id,
                    selected = false,
                    dataHolder = SelectableGroupDisplayModel.DataHolder(group.id, PlainText(group.name)),
                )
              }

          // Stays true unless a loaded group matches selectedGroupId, which decides whether "all"
          // is selected.
          var allGroupSelected = true
          val listItems =
              items
                  .map {
                    // Only the group whose id matches selectedGroupId is marked selected.
                    if (selectedGroupId != null && it.entityId == selectedGroupId) {
                      allGroupSelected = false
                      SelectableGroupDisplayModel.asSelected(it)
                    } else {
                      it
                    }
                  }
                  .let {
                    // In discussions section, display "all" filter
                    if (source == ExplorationType.DISCUSSIONS) {
                      it.toMutableList()
                          .apply {
                            // "All" is selected when no group was requested or the requested id is
                            // not among the loaded groups, e.g. id 42 missing from the list.
                            val defaultItem =
                                if (selectedGroupId != null && !allGroupSelected) {
                                  SelectableGroupDisplayModel.DEFAULT
                                } else {
                                  SelectableGroupDisplayModel.asSelected(
                                      SelectableGroupDisplayModel.DEFAULT,
                                  )
                                }

                            // The "all" entry is always first in the list.
                            add(index = 0, element = defaultItem)
                          }
                    } else {
                      it
                    }
                  }

          GroupListSuccessState(listItems)
        } else if (loadStatus == LoadStatus.LOADED) {
          GroupListEmptyState
        } else {
          null
        }
      }
      is ErrorResult -> {
        val error = response.value

        if (loadStatus == LoadStatus.LOADED) {
          // If groups are already shown, a failed refresh keeps them and shows a snackbar instead.
          if (prevState is GroupListSuccessState) {
            // Show snackbars when retrieving more threads or refreshing
            val snackbar = ViewSnackbar(error.toErrorMessageText(), 0)
            withContext(dispatcherProvider.main) { mutableEffects.value = snackbar }
            null
          } else {
            // Else display error with retry item
            GroupListErrorState(
                title =
                    ResourceId(
                        when (error) {
                          is FlowWrapper -> R.string.empty_title_network_error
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
