/*
 * Keeps the result and label of a suspended EventTracker.process call. invokeSuspend stores the
 * resumed value, sets the sign bit of label and re-enters process with this continuation.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object state;
    public final EventTracker owner;

    public ConsentContinuation(EventTracker eventTracker, Continuation continuation) {
        super(continuation);
        this.owner = eventTracker;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

	    return owner.process(null, this);
    }
}
