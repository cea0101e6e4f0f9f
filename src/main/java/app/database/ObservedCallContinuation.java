/*
 * Continuation for a suspended SuspendMapper.emit call. Resuming it saves the value in result,
 * sets the sign bit of label and calls emit again with itself.
 */
package app.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObservedCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendMapper this$0;

    public ObservedCallContinuation(SuspendMapper suspendMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
