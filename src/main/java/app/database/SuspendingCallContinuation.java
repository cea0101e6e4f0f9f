/*
 * Continuation for SwitchingFlowCollector.emit that, unlike StoreCallContinuation, has slots kept
 * while emit is suspended. They hold the collector instance, a downstream collector, two
 * collections, an iterator and the current UserActivityWithDestination.
 */
package app.database;

import app.flow.dispatch.SwitchingFlowCollector;
import app.model2.UserActivityWithDestination;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public int label;
    public SwitchingFlowCollector L$0;
    public FlowCollector L$4;
    public Collection L$1;
    public Iterator L$2;
    public UserActivityWithDestination L$3;
    public Collection L$5;
    public Object result;
    public final SwitchingFlowCollector this$1;

    public SuspendingCallContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$1 = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The owner is held in this$1, not this$0. emit is re-entered with null as the value and
        // this object as the continuation.
        return this.this$1.emit(null, this);
    }
}
