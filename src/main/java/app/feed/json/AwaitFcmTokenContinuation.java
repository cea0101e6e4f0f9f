/*
 * Resumes a suspended call to InstallationTokens.awaitFcmToken. invokeSuspend stores the value it
 * is resumed with, sets the sign bit of label, and re-enters awaitFcmToken with this continuation
 * holding that state.
 */
package app.feed.json;

import app.push.InstallationTokens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitFcmTokenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public AwaitFcmTokenContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return InstallationTokens.awaitFcmToken(null, null, this);
    }
}
