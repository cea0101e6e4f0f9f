/*
 * Continuation for ProductResultMapper.dispatch with the same fields and resume step as
 * DelegateContinuation. It stores the resumed value in result and calls dispatch again with
 * itself.
 */
package app.database;

import app.group.ProductResultMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation2 extends ContinuationImpl {
    public int label;
    public final ProductResultMapper this$0;
    public Object result;

    public DelegateContinuation2(ProductResultMapper productResultMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = productResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label intact, so label 0 becomes
        // Integer.MIN_VALUE.
        this.label |= 0x80000000;
        return this.this$0.dispatch(null, this);
    }
}
