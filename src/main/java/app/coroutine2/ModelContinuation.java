/*
 * Holds the suspended state of DeviceRepositoryImpl.sendDeviceInfo. When the coroutine resumes,
 * invokeSuspend stores the incoming result in value, marks the call as a resumption and calls
 * sendDeviceInfo again, passing this same object as its continuation.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.paging2.AbstractTask;

// Class: app.coroutine2.ModelContinuation

public final class ModelContinuation extends ContinuationImpl {

    public AbstractTask task;

    public Object stateA;

    public Object stateB;

    public Object stateC;

    public String tag;

    public Object stateD;

    public Object stateE;

    public Object stateF;

    public Object value;

    public int labelFlags;

    public Object result;

    public final DeviceRepositoryImpl delegate;

    public ModelContinuation(
            DeviceRepositoryImpl delegate,
            Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Under the Kotlin suspend convention, setting the sign bit tells sendDeviceInfo this is a
        // resumption, so it reuses this object instead of wrapping a new continuation around it.
        this.labelFlags |= Integer.MIN_VALUE;
        final Object result = this.delegate.sendDeviceInfo((Continuation) this);
        return result;
    }
}
