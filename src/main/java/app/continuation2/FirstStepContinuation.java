package app.continuation2;

import Ef.e_2;
import Gf.c_2;

import app.model.PostDevicePreferences;

/**
 * Resume point for the first step of doSync2; stores the step's result and sets the high bit of
 * label before calling back in.
 */
public final class FirstStepContinuation extends c_2 {
    public PostDevicePreferences target;

    public Object result;

    public int label;

    public PostDeviceUseCase delegate;

    public final PostDeviceUseCase host;

    public FirstStepContinuation(PostDeviceUseCase host, e_2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object t(Object input) {
        this.result = input;
        // The sign bit marks label as resumed, so the callee reuses this object rather than
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.host.doSync2(null, null, this);
    }
}
