package app.list

import app.common.bottomsheet.StateDispatcher
import app.displaybanner.BannerFlow
import app.image.viewer.DependencyHolder
import kotlinx.coroutines.flow.buffer

internal class ItemsCollector(private val source: DependencyHolder) {

    suspend fun collect() {
        // The buffer lets BannerFlow keep emitting while StateDispatcher is still handling earlier
        // values.
        BannerFlow(source.quaternary)
            .buffer()
            .collect(StateDispatcher(source))
    }
}
