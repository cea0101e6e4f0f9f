package presentation.threadlist

import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.paging2.WallClockMarker

/**
 * What ThreadListViewModel hands its [ThreadListComponent] (the reducer role the first commit
 * merged into app.image.viewer.DependencyHolder): dispatchers, the stable ids of the rows, the
 * clock and the list's analytics helper, read in that order as primary .. quaternary.
 */
class ThreadListReducerFactory(
    val primary: CoroutineDispatcherProvider,
    val secondary: StableIdRegistry,
    val tertiary: WallClockMarker,
    val quaternary: CoroutineScopeHolder,
)
