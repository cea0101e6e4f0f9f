/*
 * Continuation for a suspended MappingCollector.emit call. On resume it saves the value in result,
 * sets the sign bit of label and calls emit again, passing null as the value and itself as the
 * continuation.
 */
package app.database;

import app.store.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation2 extends ContinuationImpl {
    public int label;
    public final MappingCollector this$0;
    public Object result;

    public FlowCollectContinuation2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
