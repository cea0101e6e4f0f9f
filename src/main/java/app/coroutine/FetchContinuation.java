/*
 * Keeps a suspended SubscribeToKeywordUseCase call's params, use case and resumed value in public
 * fields between suspensions.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import keywords.SubscribeToKeywordUseCase;

/**
 * Suspension state for SubscribeToKeywordUseCase.invoke; resumption re-enters it with this continuation.
 */
public final class FetchContinuation extends ContinuationImpl {
    public SubscribeToKeywordUseCaseParams state;
    public SubscribeToKeywordUseCase source;
    public Object result;
    /**
     * Saved resume position; the top bit is set on every resume and the lower bits are kept.
     */
    public int resumeIndex;
    public final SubscribeToKeywordUseCase owner;
    public FetchContinuation(SubscribeToKeywordUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.resumeIndex |= Integer.MIN_VALUE;
        // invoke receives null as its first argument, so only what is saved on this frame carries
        // over.
        return this.owner.invoke(null, this);
    }
}
