/*
 * Turns a Flow<Loadable> into a suspend collecting block. Invoking the block with a collector
 * collects the upstream flow through a new CriteriaCollector, which forwards each value and may
 * start one load on the first emission. The constructor values are passed through unchanged.
 */
package app.loading

import app.flow2.CoroutineDispatcherProvider
import app.paging2.ErrorResult
import app.paging2.LoadResult
import app.paging2.Loadable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the suspend (FlowCollector<Loadable>) -> Unit function type, so an instance can be
 * used wherever such a block is expected.
 */
class CriteriaCollectLambda<C, K, T>(
    private val upstream: Flow<Loadable>,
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
) : suspend (FlowCollector<Loadable>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Loadable>) {
        // A new flag is created on each invocation, so every collection gets its own
        // first-emission check. previousCriteria, by contrast, comes from the constructor and is
        // therefore the same Ref across invocations.
        val isFirstEmission = Ref.BooleanRef()
        isFirstEmission.element = true
        upstream.collect(
            CriteriaCollector(
                upstreamCollector = collector,
                isFirstEmission = isFirstEmission,
                refreshOnSubscription = refreshOnSubscription,
                coroutineDispatcherProvider = coroutineDispatcherProvider,
                previousCriteria = previousCriteria,
                getCurrentKey = getCurrentKey,
                getOnSuccess = getOnSuccess,
                doLoad = doLoad,
                getStatusFlow = getStatusFlow,
                refreshSignal = refreshSignal,
                refreshStateFlow = refreshStateFlow,
                getOnNext = getOnNext,
                getOnError = getOnError,
            )
        )
    }
}
