package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadNotifyContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public PostThreadExpiryUseCaseParams state;
    public final PostThreadExpiryUseCase owner;

    public ThreadNotifyContinuation(final PostThreadExpiryUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The sign bit on label marks a resume. postThreadExpiry then reads input and state from this frame instead
     * of the null argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.postThreadExpiry(null, this);
    }
}
