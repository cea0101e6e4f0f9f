/*
 * Continuation frame for ProductResultMapper.dispatch: on resumption it keeps the outcome in
 * result, flags label with its sign bit and re-enters dispatch with null and itself.
 */
package app.exploration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

public final class GroupContinuation extends ContinuationImpl {
    public Object result;
    public final ProductResultMapper this$0;
    public int label;

    public GroupContinuation(ProductResultMapper productResultMapper, Continuation continuation) {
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
