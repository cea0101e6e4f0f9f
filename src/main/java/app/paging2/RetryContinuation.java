/*
 * Carries the resume result and label for a suspended SuspendMapper.emit call, and re-enters emit
 * when it is resumed.
 */
package app.paging2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.database.SuspendMapper;

/**
 * Continuation state for {@link SuspendMapper}'s process call.
 */
public final class RetryContinuation extends ContinuationImpl {
    
    public RetryContinuation(SuspendMapper suspendMapper, Continuation $completion) {
        super($completion);
        this.mapper = suspendMapper;
    }
    
    public Object result;
    public final SuspendMapper mapper;
    public int label;
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, which marks this object as resumed when emit receives it
        // again.
        this.label |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
    
}
