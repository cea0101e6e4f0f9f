/*
 * Wraps an upstream Flow<LoadResult<T>> as a Flow<Loadable>. Each collect call wraps the caller's
 * collector in a new ResultMappingCollector, while the transform and status Ref are shared across
 * all collections.
 */
package app.loading

import app.paging2.ErrorResult
import app.paging2.LoadResult
import app.paging2.LoadStatus
import app.paging2.Loadable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMappingFlow<T, R> (
    private val upstream: Flow<LoadResult<T>>,
    private val transform: ErrorResult<Function1<T, R>, Function1<T, LoadResult<R>>>,
    private val statusStateValue: Ref.ObjectRef<LoadStatus>,
    private val mode: Int,
) : Flow<Loadable> {

    override suspend fun collect(collector: FlowCollector<Loadable>) {
        upstream.collect(
            ResultMappingCollector(collector, transform, statusStateValue, mode)
        )
    }
}
