/*
 * Flow operator that collects its upstream flow straight into the given collector, with no channel
 * in between. Through create it can copy itself with new buffering settings.
 */
package app.flow5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import app.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import schedulers.Scheduler;

public final class ChannelFlowCollector extends ChannelFlowOperator {

    public ChannelFlowCollector(Flow scope, Scheduler context, int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Each mask bit swaps one argument for a fixed value: bit 4 forces capacity to -3, bit 2
        // forces the empty context and bit 8 forces SUSPEND. For example, mask 6 keeps only the
        // given overflow policy.
        super(
                (mask & 4) != 0 ? -3 : capacity,
                (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                scope);
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowCollector(capacity, context, onBufferOverflow, upstream);
    }

    @Override
    public Flow getScope() {
        return upstream;
    }

    @Override
    public Object flowCollect(FlowCollector collector, Continuation continuation) {
        Flow scoped = upstream;

        // The suspension marker is returned as is so the caller suspends too; any other outcome
        // becomes Unit.
        Object value = scoped.collect(collector,continuation);

        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }

        return  Unit.INSTANCE;
    }

    public ChannelFlowCollector(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, Flow upstream) {
        super(capacity, context, onBufferOverflow, upstream);
    }
}
