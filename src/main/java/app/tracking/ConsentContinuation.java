package app.tracking;

import Ef.Continuation;
import Gf.ContinuationImpl;

/**
 * Suspension state for EventTracker.process; label and state carry progress across resumes.
 */
public final class ConsentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object state;
    public final EventTracker owner;

    public ConsentContinuation(EventTracker eventTracker, Continuation continuation) {
        super(continuation);
        this.owner = eventTracker;
    }

    @Override // Gf.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells process that it is being resumed with this continuation
        // rather than called fresh.
        this.label |= Integer.MIN_VALUE;

	    return owner.process(null, this);
    }
}
