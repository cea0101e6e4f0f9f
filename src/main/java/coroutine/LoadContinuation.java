/*
 * Suspension frame for ProductResultMapper.dispatch. On resume it stores the incoming result, sets
 * the sign bit of label, and calls dispatch again with null and itself.
 */
package coroutine;

import app.group.ProductResultMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProductResultMapper this$0;

    public LoadContinuation(ProductResultMapper productResultMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = productResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
