package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadLeaveContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public DeleteThreadAdditionalInfoUseCaseParams state;
    public final DeleteThreadAdditionalInfoUseCase owner;

    public ThreadLeaveContinuation(final DeleteThreadAdditionalInfoUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The sign bit on label marks a resume. deleteThreadAdditionalInfo reads input and state from this
     * frame, not the null argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteThreadAdditionalInfo(null, this);
    }
}
