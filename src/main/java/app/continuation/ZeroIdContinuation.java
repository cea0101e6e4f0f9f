/*
 * A coroutine continuation that, when resumed, stores the result and calls
 * CompoundDrawableSpan.loadFrom again with 0L and itself.
 */
package app.continuation;

import app.dispatch.CompoundDrawableSpan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZeroIdContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public final CompoundDrawableSpan owner;

    public ZeroIdContinuation(CompoundDrawableSpan owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the state as resumed, so loadFrom can recognise this object when it
        // is passed back.
        continuationState |= Integer.MIN_VALUE;
        return owner.loadFrom(0L, this);
    }
}
