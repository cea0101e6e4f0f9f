/*
 * Has the same shape as ActionContinuation. It stores emit's label, collector and resumed result
 * for a SwitchingFlowCollector, and invokeSuspend hands itself back to emit on resume.
 */
package app.threaddetail;

import app.flow.dispatch.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public FlowCollector collector;
    public Object result;
    public final SwitchingFlowCollector this$0;

    public FlowContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value passed to emit is null, so resumed work depends only on the label, collector
        // and result kept here.
        return this.this$0.emit(null, this);
    }
}
