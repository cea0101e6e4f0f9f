/*
 * Resume frame for SwitchingFlowCollector.emit. It keeps the resumed result and state label, and
 * invokeSuspend calls emit again with this frame so collection resumes.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.dispatch.SwitchingFlowCollector;

public final class FetchContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector fetcher;
    public Object result;
    public int label;
    public FetchContinuation(SwitchingFlowCollector fetcher, Continuation $completion) {
        super($completion);
        this.fetcher = fetcher;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption, so emit reuses the frame.
        this.label |= Integer.MIN_VALUE;
        return fetcher.emit(null, this);
    }
}
