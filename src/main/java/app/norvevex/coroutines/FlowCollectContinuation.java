/*
 * Keeps the suspended state of a SwitchingFlowCollector collect call: the resumed result, the
 * resume point in label, and a ValueCollector saved across the suspension.
 */
package app.norvevex.coroutines;

import app.flow.dispatch.SwitchingFlowCollector;
import app.flow.ValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public ValueCollector resumeState;

    public final SwitchingFlowCollector owner;

    public FlowCollectContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set and the low bits are left as the resume point; collect is
        // then re-entered with this object and no value.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
