/*
 * Channel flow operator that carries a three-argument transform. Collecting it runs a
 * ScopedFlowContinuation, built from this flow and the collector, inside a new coroutine scope.
 * create rebuilds the operator with the same transform and upstream but a new context, capacity
 * and overflow policy.
 */
package app.flow5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;

import kotlin.jvm.functions.Function3;

import app.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import jobs.CoroutineLauncher;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScopedFlow extends ChannelFlowOperator {
    public final Function3 transform;

    public ScopedFlow( Function3 transform, Flow newUpstream, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(capacity,
              context,
                onBufferOverflow,
                newUpstream);

        this.transform = transform;
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ScopedFlow(this.transform,this. upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public Object flowCollect(FlowCollector collector, Continuation continuation) {
       ScopedFlowContinuation startCoroutineCancellable = new ScopedFlowContinuation(this,collector,null);
        // coroutineScope either suspends, and the marker goes back to the caller unchanged, or
        // completes, and then Unit is returned whatever the block produced.
        Object result = CoroutineLauncher.coroutineScope(startCoroutineCancellable,continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
