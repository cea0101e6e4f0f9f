/*
 * Holds the paused state of SwitchingFlowCollector.emit: the label, the collector and the resumed
 * result stay here between suspensions. When the awaited work finishes, invokeSuspend re-enters
 * emit with this object.
 */
package app.threaddetail;

import app.flow.dispatch.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActionContinuation extends ContinuationImpl {
    public int label;
    public FlowCollector collector;
    public Object result;
    public final SwitchingFlowCollector this$0;

    public ActionContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the call as a resumption rather than a fresh emit.
        this.label |= Integer.MIN_VALUE;
        // emit gets null as its value, so on resumption it can only rely on the fields saved in
        // this frame.
        return this.this$0.emit(null, this);
    }
}
