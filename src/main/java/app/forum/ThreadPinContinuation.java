/*
 * Suspension frame for PostThreadUpdateUseCase.execute. invokeSuspend saves the result, sets the
 * sign bit of label to signal a resume, and calls execute again with null and this frame; input
 * and state persist across the suspension.
 */
package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadPinContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public PostThreadUpdateUseCaseParams state;
    public final PostThreadUpdateUseCase owner;

    public ThreadPinContinuation(final PostThreadUpdateUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
