package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkThreadReadContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public LikeThreadAdditionalInfoUseCaseParams state;
    public final LikeThreadAdditionalInfoUseCase owner;

    public MarkThreadReadContinuation(final LikeThreadAdditionalInfoUseCase owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The sign bit on label marks a resume. likeThreadAdditionalInfo then takes input and state from this frame, not
     * from the null argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.likeThreadAdditionalInfo(null, this);
    }
}
