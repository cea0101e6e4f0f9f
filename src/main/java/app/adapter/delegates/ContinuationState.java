/*
 * Continuation object that lets a suspended call of SuspendMapper.emit resume. On resume it
 * records the result, sets the top bit of state, and calls emit again with null and itself as the
 * continuation.
 */
package app.adapter.delegates;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.database.SuspendMapper;

public final class ContinuationState extends ContinuationImpl {
    public final SuspendMapper owner;
    public Object result;
    public int state;

    public ContinuationState(SuspendMapper suspendMapper, Continuation continuation) {
        super(continuation);
        this.owner = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
