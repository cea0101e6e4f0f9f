package app.search2

import app.criteria.SearchCriteria
import app.paging2.Loadable
import kotlinx.coroutines.flow.Flow

/**
 * The search suggestions the view model shows for a criteria: each emission is the load's state,
 * its data a Success holding the suggestion rows or a Failure. `clear` drops what was shown for an
 * earlier criteria.
 */
fun interface GetSearchSuggestionsUseCase {
    operator fun invoke(criteria: SearchCriteria, clear: Boolean): Flow<Loadable>
}

/** Removes one entry (by its id) from the search history. */
fun interface DeleteSearchHistoryItemUseCase {
    suspend operator fun invoke(id: String)
}
