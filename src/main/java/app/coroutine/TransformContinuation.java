/*
 * Resume frame for FetchKeywordListUseCase.fetchKeywords that holds its params and intermediate
 * data in fields. invokeSuspend stores the resumed value, sets the top bit of resumeIndex and
 * calls fetchKeywords again with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public FetchKeywordListParams holder;
    public Object data;
    public Object result;
    public int resumeIndex;
    public final FetchKeywordListUseCase owner;
    public TransformContinuation(FetchKeywordListUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeIndex |= Integer.MIN_VALUE;
        return this.owner.fetchKeywords(null, this);
    }
}
