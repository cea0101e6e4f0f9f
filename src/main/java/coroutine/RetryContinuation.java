/*
 * Suspension frame for LoaderManagerCompat.fetchWithDelay. On resume it stores the result, sets
 * the sign bit of label, and calls fetchWithDelay again with 0 and itself.
 */
package coroutine;

import app.tagged.LoaderManagerCompat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LoaderManagerCompat this$0;

    public RetryContinuation(LoaderManagerCompat loaderManagerCompat, Continuation continuation) {
        super(continuation);
        this.this$0 = loaderManagerCompat;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWithDelay(0L, this);
    }
}
