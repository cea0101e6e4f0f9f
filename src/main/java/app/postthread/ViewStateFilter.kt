/*
 * Predicate that is true only for LoadedState instances and false for every other view state.
 */
package app.postthread

internal typealias ViewStatePredicate = (ViewState) -> Boolean

internal val ViewStateFilter = { currentViewState: ViewState ->
    currentViewState is LoadedState
}.let { filterPredicate ->
    filterPredicate as ViewStatePredicate
}
