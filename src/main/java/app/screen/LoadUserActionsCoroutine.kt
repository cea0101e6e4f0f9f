/*
 * Shows placeholder rows when needed, then streams a thread's user actions into loaded screen
 * states.
 */
package app.screen

import app.banner2.ComponentFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun loadUserActions(
    currentSectionState: SectionState,
    componentFactory: ComponentFactory,
    displayCachedValuesFirst: Boolean,
    threadId: Long,
) {
    // Placeholders appear only when the current state is none of these four, so an existing list
    // or loading state is not replaced.
    if (currentSectionState !is InitialState &&
        currentSectionState !is RestoredState &&
        currentSectionState !is Loading &&
        currentSectionState !is Loaded) {
        val uniqueIdProvider = componentFactory.uniqueIdProvider
        componentFactory.transitionToState(
            Loading(
                List(5) {
                    // Five rows, keyed by index 0 to 4 together with the placeholder class.
                    UserActionPlaceholderDisplayModel(
                        uniqueIdProvider.getStableIdOf(it, UserActionPlaceholderDisplayModel::class)
                    )
                }
            )
        )
    }

    val isInitialRefresh = !displayCachedValuesFirst

    val flow = componentFactory.listUseCase.createFlow(threadId, isInitialRefresh)

    // combine emits once both sources have emitted, then again on each later emission; consecutive
    // equal action states are dropped before combining.
    combine(
        flow,
        componentFactory.stateFlow.distinctUntilChanged(StateEqualityComparator)
    ) { userActions, actionState ->
        componentFactory.buildLoadedState(userActions, actionState, threadId)
    }.collect { newState ->
        componentFactory.transitionToState(newState)
    }
}
