/*
 * Holds saved locals, the resume result and a label for the suspending
 * ComponentFactory.processEventList, and re-enters that method with this object when resumed.
 */
package app.screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.banner2.ComponentFactory;

public final class LoadStateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public ComponentFactory this$0;

    public LoadStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without touching its other bits.
        this.label |= Integer.MIN_VALUE;
        return ComponentFactory.processEventList(null, null, this);
    }
}
