/*
 * Forwards each Loadable to the downstream collector. On the first value only, it may also run a
 * load inside a nested coroutine scope before returning. The first-emission flag is a Ref passed
 * in by the creator, so its state persists across the emit calls of one collection.
 */
package app.loading

import app.flow2.CoroutineDispatcherProvider
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.LoadResult
import app.paging2.Loadable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CriteriaCollector<C, K, T> (
    private val upstreamCollector: FlowCollector<Loadable>,
    private val isFirstEmission: Ref.BooleanRef,
    private val refreshOnSubscription: Boolean,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val previousCriteria: Ref.ObjectRef<K?>,
    private val getCurrentKey: Function1<C, K>,
    private val getOnSuccess: Function2<K?, K?, Loadable>,
    private val doLoad: Function2<K, Boolean, LoadResult<T>>,
    private val getStatusFlow: Function1<C, ProducerScope<Any?>>,
    private val refreshSignal: ProducerScope<Any?>,
    private val refreshStateFlow: Function0<Unit>,
    private val getOnNext: Function1<C, Loadable>,
    private val getOnError: ErrorResult<*, *>
) : FlowCollector<Loadable> {
    /**
     * Asynchronously emit a value.
     *
     * @param value the emitted value, should not be `null`.
     */
    override suspend fun emit(value: Loadable) {
        // Forwarding happens before any load starts, so the downstream collector sees the first
        // value before LaunchLoadCoroutine runs.
        upstreamCollector.emit(value)
        if (isFirstEmission.element) {
            // The flag is cleared before the failure check. If the first value is a Failure, no
            // later emission ever starts a load, even a successful one.
            isFirstEmission.element = false
            // Only the first emission triggers a load, and only when it is not a failure.
            if (value.data !is Failure && refreshOnSubscription) {
                // Skipped entirely when refreshOnSubscription is false. coroutineScope suspends
                // until LaunchLoadCoroutine and any coroutines it launches in that scope finish.
                // Until then this emit does not return, so the upstream's next emission waits too.
                // An exception thrown by the block propagates out of emit.
                coroutineScope(
                    LaunchLoadCoroutine(
                        coroutineDispatcherProvider,
                        previousCriteria,
                        getCurrentKey,
                        getOnSuccess,
                        doLoad,
                        getStatusFlow,
                        refreshSignal,
                        refreshStateFlow,
                        getOnNext,
                        getOnError,
                    )
                )
            }
        }
        return Unit
    }
}
