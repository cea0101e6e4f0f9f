package app.continuation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.PostDevicePreferences;

/**
 * Resume point for the first step of storeNextTimeToSync; stores the step's result and sets the
 * high bit of label before calling back in.
 */
public final class FirstStepContinuation extends ContinuationImpl {
    public PostDevicePreferences target;

    public Object result;

    public int label;

    public PostDeviceUseCase delegate;

    public final PostDeviceUseCase host;

    public FirstStepContinuation(PostDeviceUseCase host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // The sign bit marks label as resumed, so the callee reuses this object rather than
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.host.storeNextTimeToSync(null, null, this);
    }
}
