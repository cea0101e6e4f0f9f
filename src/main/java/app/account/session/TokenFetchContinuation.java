/*
 * Saved state for a suspended emit on a SwitchingFlowCollector. invokeSuspend stores the resume
 * value, marks the state as resumed and calls emit again with itself, so the collector continues
 * at its saved label instead of starting over.
 */
package app.account.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.dispatch.SwitchingFlowCollector;
import kotlinx.coroutines.flow.FlowCollector;

public final class TokenFetchContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SwitchingFlowCollector source;
    public FlowCollector session;

    public TokenFetchContinuation(SwitchingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.state |= 0x80000000;
        return source.emit(null, this);
    }
}
