/*
 * Resumption point for DeviceRepositoryImpl.postDevice. invokeSuspend records the resumed value,
 * sets the resumption bit and re-enters postDevice with this continuation.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Class: app.coroutine2.ResultContinuation

public final class ResultContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final DeviceRepositoryImpl delegate;

    public ResultContinuation(
            DeviceRepositoryImpl delegate,
            Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelFlags |= Integer.MIN_VALUE;
        // On resume, the first argument is null, so whatever postDevice needs at this point has to
        // come from state it keeps elsewhere.
        return this.delegate.postDevice(null, this);
    }
}
