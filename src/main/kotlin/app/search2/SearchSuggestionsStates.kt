package app.search2

import emptystate.EmptyState
import emptystate.LoadingPlaceholder

/** Nothing searched yet: no rows (the view model's first state). */
object CommentActions : SearchSuggestionsViewState() {
    override val items: List<Any> = emptyList()
}

/** Suggestions are loading: one loading row. */
object Loading : SearchSuggestionsViewState() {
    override val items: List<Any> = listOf(LoadingPlaceholder.INSTANCE)
}

/** The suggestion rows of the last load. */
class SearchResults(override val items: List<Any>) : SearchSuggestionsViewState()

/** A load that ended without any suggestion: one empty-state row. */
object SearchFailure : SearchSuggestionsViewState() {
    override val items: List<Any> = listOf(EmptyState())
}
