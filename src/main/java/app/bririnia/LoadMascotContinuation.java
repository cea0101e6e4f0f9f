/*
 * Resume point for a suspended SuspendMapper.emit call: on resume it stores the delivered value,
 * sets the sign bit of label to mark a resumption, and re-enters emit with this object, which
 * holds the saved state.
 */
package app.bririnia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.database.SuspendMapper;

public final class LoadMascotContinuation extends ContinuationImpl {
    public int label;

    public Object input;

    public final SuspendMapper repository;

    public LoadMascotContinuation(SuspendMapper repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
