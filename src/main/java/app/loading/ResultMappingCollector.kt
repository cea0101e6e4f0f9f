/*
 * Converts each LoadResult<T> from upstream into a Loadable and emits it downstream. The transform
 * carries one of two mappers: a Left holds a plain T-to-R function, and a Right holds a function
 * that returns its own LoadResult<R>. Successful results carry the status currently in the shared
 * Ref. Failures, whether from upstream or from the Right function, always carry LoadStatus.LOADED,
 * and an upstream Failure never calls the mapper.
 */
package app.loading

import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.LoadResult
import app.paging2.LoadStatus
import app.paging2.Left
import app.paging2.Loadable
import app.paging2.Right
import app.paging2.Success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMappingCollector<T, R>(
    private val downstream: FlowCollector<Loadable>,
    private val transform: ErrorResult<Function1<T, R>, Function1<T, LoadResult<R>>>,
    private val statusStateValue: Ref.ObjectRef<LoadStatus>,
    // Identifies the call site; every mode maps values the same way.
    private val mode: Int
) : FlowCollector<LoadResult<T>> {
    /**
     * Asynchronously emit a value.
     *
     * @param value the emitted value, should not be `null`.
     */
    override suspend fun emit(value: LoadResult<T>) {
        val transformed = when (val op = transform) {
            is Left -> {
                val local = op.value
                // The status is read on every emission, so a change made to the Ref between values
                // shows up on the next mapped item.
                val curStatus = this.statusStateValue.element
                when (value) {
                    is Success ->
                        Loadable(Success(local.invoke(value.value as T)), curStatus)

                    is Failure ->
                        Loadable(Failure(value.value), LoadStatus.LOADED)
                }
            }
            is Right -> {
                val local = op.value
                val curStatus = this.statusStateValue.element
                when (value) {
                    is Success -> {
                        // The value is cast to T without a check before the mapper is applied.
                        val transformed = local.invoke(value.value as T)
                        // Example: suppose the Ref holds status S. If the function returns
                        // Success(r), the item is Loadable(Success(r), S). If it returns a
                        // Failure, the item gets LOADED even though upstream succeeded.
                        val status = when (transformed) {
                            is Success -> curStatus
                            is Failure -> LoadStatus.LOADED
                        }
                        Loadable(transformed, status)
                    }

                    is Failure ->
                        Loadable(Failure(value.value), LoadStatus.LOADED)
                }
            }
        }

        this.downstream.emit(transformed)
        return Unit
    }
}
