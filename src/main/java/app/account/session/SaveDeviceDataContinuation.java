/*
 * Continuation object for a SuspendMapper.emit call that suspended. It stores the resume value and
 * flags, and invokeSuspend restarts emit with this object so the mapper's saved label and locals
 * are reused.
 */
package app.account.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.database.SuspendMapper;

public final class SaveDeviceDataContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SuspendMapper repository;

    public SaveDeviceDataContinuation(SuspendMapper mapper, Continuation continuation) {
        super(continuation);
        this.repository = mapper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.state |= 0x80000000;
        return repository.emit(null, this);
    }
}
