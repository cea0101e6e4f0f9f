/*
 * Function value that collects the given flow into a SearchSectionLoader. The loader receives the
 * downstream collector, the shared flagRef, the holder and the state.
 */
package app.forum

import androidx.appcompat.widget.F1_2
import app.database2.SearchSectionLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FlowCollectLambda(
    private val flow: Flow<Int?>,
    private val flagRef: Ref.ObjectRef<Int?>,
    private val holder: F1_2,
    private val state: FlowState
) : suspend (FlowCollector<Int?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Int?>) {
        // The flag is created on each call, so every collection starts with it set to true rather
        // than sharing it.
        val flag = Ref.BooleanRef()
        flag.element = true
        flow.collect(
            SearchSectionLoader(
                collector, flag, flagRef, holder, state, 1
            )
        )
    }
}
