/*
 * A Kotlin coroutine continuation for CompoundDrawableSpan.load: when resumed, it stores the
 * result and calls load again with itself.
 */
package app.continuation;

import app.dispatch.CompoundDrawableSpan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoArgContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public final CompoundDrawableSpan owner;

    public NoArgContinuation(CompoundDrawableSpan owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the state so that load can tell a resume from a fresh call.
        continuationState |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
