/*
 * Holds the suspended state of a ConsentChecker.invoke call, including the AnalyticsEvent request
 * and a step reference. invokeSuspend saves the resumed value, sets the sign bit of label and
 * re-enters invoke with a null first argument.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.analytics.events2.AnalyticsEvent;

public final class ItemRequestContinuation extends ContinuationImpl {
    public AnalyticsEvent request;
    public Object result;
    public int label;
    public ConsentChecker step;
    public final ConsentChecker owner;

    public ItemRequestContinuation(ConsentChecker consentChecker, Continuation continuation) {
        super(continuation);
        this.owner = consentChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
