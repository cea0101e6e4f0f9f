/*
 * Coroutine body that refreshes the thread list for a criteria. It may first publish a loading
 * state with placeholder items, clears sponsored state on a background dispatcher, then collects
 * exploration data and passes each emission to the view model's fetchThreads. The latest emission
 * is also written to the shared result holder, so the caller can read it during or after the run.
 */
package presentation.threadlist

import com.pelnono.presentation.model.Criteria
import app.exploration.GetExplorationListParams
import kotlin.jvm.internal.Ref
import app.sponsored.ClearSponsoredStateAction
import app.exploration.ExplorationData
import app.paging2.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listmodels.toThreadList
import app.gallery.isHottestSort
import app.gallery.timeFrame
import app.gallery.toCriteriaFilter
import emptystate.FooterTimed
import app.ui.delegate.TimeFrameDisplayModel
import app.display.ResourceId

internal class ThreadListRefreshCoroutine(
    private val viewModel: ThreadListViewModel,
    private val showLoading: Boolean,
    private val criteria: Criteria,
    private val appendResults: Boolean,
    private val resultHolder: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Show the loading state over an error or item list, or when asked to
        val currentState = viewModel.mutableState.value
        if (currentState is ErrorState || currentState is ItemList || showLoading) {
            val items = buildList<FooterTimed> {
                // The time-frame header goes first only for the hottest sort, and it reads the
                // view model's criteria rather than the passed one.
                if (viewModel.criteria.isHottestSort) {
                    val timeFrame = viewModel.criteria.timeFrame
                    add(TimeFrameDisplayModel(ResourceId(timeFrame.labelResId), false))
                }
                addAll(toThreadList(viewModel.uniqueIdProvider, criteria))
            }
            viewModel.mutableState.value = ThreadListLoading(items)
        }

        // Appending is a normal load, while replacing counts as a forced refresh, both for the
        // fetch params and for fetchThreads.
        val forceRefresh = !appendResults
        val queryParams = criteria.toCriteriaFilter()

        withContext(Dispatchers.Default) {
            ClearSponsoredStateAction(viewModel.sponsoredThreadTrafficker, queryParams).invoke(this)
        }

        val params = GetExplorationListParams(
            queryParams,
            viewModel.askForHistoryItem,
            forceRefresh
        )

        viewModel.getExplorationData.fetch(params, true).collect { loadable ->
            resultHolder.element = loadable
            // The for-you flag is false unless the emission is a Success carrying ExplorationData.
            val forYou = ((loadable.data as? Success)?.value as? ExplorationData)?.isForYouEnabled ?: false
            viewModel.fetchThreads(viewModel.mutableState.value, ListRefreshed(loadable, forYou), viewModel.threadFilter, null, forceRefresh)
        }
    }
}
