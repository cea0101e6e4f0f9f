package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch.BadgeHelper;

/**
 * Suspension state for BadgeHelper.execute; resumption re-enters it with this continuation.
 */
public final class FetchContinuation extends ContinuationImpl {
    public SubscribeToKeywordUseCaseParams state;
    public BadgeHelper source;
    public Object result;
    public int resumeIndex;
    public final BadgeHelper owner;
    public FetchContinuation(BadgeHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit marks a resume so execute continues from its saved state.
        this.resumeIndex |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
