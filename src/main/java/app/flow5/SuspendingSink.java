/*
 * Collector that sends each emitted item into a ChannelSender, whose send takes the continuation
 * first and the item second. A suspended send returns the marker unchanged, and anything else
 * becomes Unit.
 */
package app.flow5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.coroutines.channels.ChannelSender;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingSink
        implements FlowCollector {
    public final ChannelSender flow;

    public SuspendingSink(ChannelSender sink) {
        this.flow = sink;
    }

    @Override
    public Object emit(Object item, Continuation consumer) {
        Object result = flow.send(consumer,item);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
