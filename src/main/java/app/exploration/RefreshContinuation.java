/*
 * Resume frame for StateEmitter.dispatch: when resumed it saves the outcome, sets label's sign bit
 * and calls dispatch with null and this frame.
 */
package app.exploration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StateEmitter this$0;

    public RefreshContinuation(StateEmitter stateEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = stateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
