package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadReportContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public UnlikeThreadAdditionalInfoUseCaseParams state;
    public final UnlikeThreadAdditionalInfoUseCase owner;

    public ThreadReportContinuation(final UnlikeThreadAdditionalInfoUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The sign bit on label marks a resume. unlikeThreadAdditionalInfo reads input and state from this
     * frame, not the null argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.unlikeThreadAdditionalInfo(null, this);
    }
}
