/*
 * Loads suggestions for a single fixed criteria and hands every emitted Loadable, in order, to
 * viewModel.onSuggestionsLoaded.
 */
package app.search2

import app.paging2.Loadable
import kotlinx.coroutines.flow.Flow

class SearchStateUpdater constructor(
    private val dispatcher: suspend (SearchCriteria) ->
    Flow<Loadable>,
    private val criteria: SearchCriteria,
    private val viewModel: SearchViewModel,
) {
    suspend fun update() {
        // This suspends until the dispatcher's flow completes.
        dispatcher(criteria).collect { viewModel.onSuggestionsLoaded(it) }
    }
}
