package app.postthread

/**
 * A predicate over view states; the value below accepts only LoadedState.
 */
internal typealias ViewStateFilter = (PostThreadViewState) -> Boolean

internal val ViewStateFilter = { currentViewState: PostThreadViewState ->
    currentViewState is LoadedState
}.let { filterPredicate ->
    filterPredicate as ViewStateFilter
}
