/*
 * Suspension frame for the static ThirdPartyAuthenticatorBundle.run. invokeSuspend records the
 * result, sets the sign bit of label to mark a resume, and calls run again with the owner, two
 * null arguments and this frame. The step field is extra int state kept across suspensions.
 */
package app.forum;

import app.auth.ThirdPartyAuthenticatorBundle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int step;
    public final ThirdPartyAuthenticatorBundle owner;

    public ThreadHistoryContinuation(final ThirdPartyAuthenticatorBundle owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ThirdPartyAuthenticatorBundle.run(this.owner, null, null, this);
    }
}
