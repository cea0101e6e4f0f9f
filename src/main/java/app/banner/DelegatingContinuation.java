/*
 * Resume frame for ProductResultMapper.dispatch: invokeSuspend stores the delivered outcome in
 * result, sets the sign bit of label and calls dispatch again, passing null and this frame as the
 * continuation.
 */
package app.banner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

public final class DelegatingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProductResultMapper this$0;

    public DelegatingContinuation(ProductResultMapper productResultMapper, Continuation continuation) {
        super(continuation);
        this$0 = productResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this$0.dispatch(null, this);
    }
}
