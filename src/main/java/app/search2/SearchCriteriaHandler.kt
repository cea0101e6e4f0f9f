/*
 * Turns a SearchCriteria into a suggestions request and records the query on the view model first.
 */
package app.search2

import app.criteria.EmptyCriteria as CriteriaEmptyCriteria
import app.criteria.SearchQuery as CriteriaSearchQuery
import app.threaddetail2.Logger
import app.logging.LogCategory
import kotlinx.coroutines.flow.Flow
import app.paging2.Loadable

class SearchCriteriaHandler constructor(
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(criteria: SearchCriteria): Flow<Loadable> {
        Logger.log(LogCategory.SEARCH, "SearchSuggestionsViewModel", "search(): criteria = $criteria")

        // EmptyCriteria and BlankCriteria both store the empty string. For example,
        // SearchQuery("tv") stores "tv".
        val query = when (criteria) {
            EmptyCriteria, BlankCriteria -> ""
            is SearchQuery -> criteria.query
        }
        // The query is written to the saved-state key "state:query" and to viewModel.query before
        // the request is made, so both already hold the new query when loading starts.
        viewModel.savedStateHandle["state:query"] = query
        viewModel.query = query

        // The state is reset to Loading only from a failure or message state, so any other current
        // state stays shown until suggestions arrive.
        if (viewModel.mutableState.value is SearchFailure || viewModel.mutableState.value is MessageViewState) {
            viewModel.mutableState.postValue(Loading)
        }

        // The request always passes clear = true. For example, BlankCriteria becomes
        // CriteriaEmptyCriteria.EMPTY and SearchQuery("tv") becomes CriteriaSearchQuery("tv").
        return viewModel.getSearchSuggestions(
            criteria = when (criteria) {
                EmptyCriteria,
                BlankCriteria,
                -> CriteriaEmptyCriteria.EMPTY

                is SearchQuery -> CriteriaSearchQuery(
                    query = criteria.query,
                )
            },
            clear = true,
        )
    }
}
