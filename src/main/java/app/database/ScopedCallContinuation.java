/*
 * Third continuation for ProductResultMapper.dispatch, with the same shape as
 * DelegateContinuation. Resuming it stores the value, sets the sign bit of label and calls
 * dispatch with itself.
 */
package app.database;

import app.group.ProductResultMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopedCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProductResultMapper this$0;

    public ScopedCallContinuation(ProductResultMapper productResultMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = productResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.dispatch(null, this);
    }
}
