/*
 * Resume frame for AdRequestFactory.load: the L$ fields keep the factory, the load request and two
 * flows across suspension. invokeSuspend records the outcome, sets the sign bit of label and
 * re-enters load with this frame.
 */
package app.exploration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ads.AdRequestFactory;
import kotlinx.coroutines.flow.Flow;

public final class FetchContinuation extends ContinuationImpl {
    public LoadRequest L$1;
    public Flow L$2;
    public Flow L$3;
    public Object result;
    public int label;
    public AdRequestFactory L$0;
    public final AdRequestFactory this$0;

    public FetchContinuation(AdRequestFactory adRequestFactory, Continuation continuation) {
        super(continuation);
        this.this$0 = adRequestFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
