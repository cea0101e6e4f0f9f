package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadWatchContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public long state;
    public final UnsubscribeFromThreadUseCase owner;

    public ThreadWatchContinuation(final UnsubscribeFromThreadUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The sign bit on label marks a resume. unsubscribeFromThread then reads state from this frame, not from
     * the 0L argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.unsubscribeFromThread(0L, this);
    }
}
