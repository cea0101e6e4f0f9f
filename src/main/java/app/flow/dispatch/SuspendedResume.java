/*
 * Suspension frame for SwitchingFlowCollector.collect. It holds a FlowCollector and the resumed
 * result, and on resume it calls collect again with a null first argument and this frame.
 */
package app.flow.dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendedResume extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public FlowCollector flowState;
    public int stateBits;
    public Object result;

    public SuspendedResume(SwitchingFlowCollector owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit with OR, so the lower bits of stateBits carry over unchanged.
        stateBits |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
