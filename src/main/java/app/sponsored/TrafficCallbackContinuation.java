/*
 * Continuation that resumes MobileAdsCaller.callMobileAds. invokeSuspend stores the result, sets
 * the sign bit of label, then re-enters callMobileAds with a null first argument and this object.
 * For example, label 1 becomes -2147483647.
 */
package app.sponsored;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrafficCallbackContinuation extends ContinuationImpl {
    public int label;
    public final MobileAdsCaller owner;
    public Object result;

    public TrafficCallbackContinuation(MobileAdsCaller owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.callMobileAds(null, this);
    }
}
