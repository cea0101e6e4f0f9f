/*
 * Continuation for a suspended ProductResultMapper.dispatch call. Resuming it re-enters dispatch
 * with this object, which carries the resumed value and label.
 */
package app.database;

import app.group.ProductResultMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public int label;
    public final ProductResultMapper this$0;
    public Object result;

    public DelegateContinuation(ProductResultMapper productResultMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = productResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label and keeps the lower bits, so label 2 becomes 0x80000002 before
        // dispatch runs again.
        this.label |= 0x80000000;
        return this.this$0.dispatch(null, this);
    }
}
