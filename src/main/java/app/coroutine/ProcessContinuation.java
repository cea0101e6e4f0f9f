/*
 * Resume frame for ProductResultMapper.dispatch. invokeSuspend saves the resumed value, sets the
 * top bit of resumeIndex and calls dispatch again with this frame.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.group.ProductResultMapper;

public final class ProcessContinuation extends ContinuationImpl {
    public Object data;
    public int resumeIndex;
    public final ProductResultMapper owner;
    public ProcessContinuation(ProductResultMapper owner, Continuation continuation) {
        super(continuation);

        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object data) {
        this.data = data;
        this.resumeIndex |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
