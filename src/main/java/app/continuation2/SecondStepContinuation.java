/*
 * Resume point for a suspended postDevice call: invokeSuspend saves the delivered result, sets the
 * sign bit of label to mark a resumption, and re-enters postDevice with null and false arguments,
 * so the call relies on the state kept in this object.
 */
package app.continuation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.PostDevicePreferences;

public final class SecondStepContinuation extends ContinuationImpl {
    public PostDevicePreferences target;

    public Object result;

    public int label;

    public PostDeviceUseCase delegate;

    public final PostDeviceUseCase host;

    public SecondStepContinuation(PostDeviceUseCase host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.label |= Integer.MIN_VALUE;
        return this.host.postDevice(null, null, null, null, false, this);
    }
}
