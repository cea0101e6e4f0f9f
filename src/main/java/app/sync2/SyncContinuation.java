/*
 * Carries AppComponent.runSync across suspension. It holds an untyped owner, a HistoryItem named
 * flow, seven untyped slots spilled1 to spilled7, the resume result and the label.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.threads.list.HistoryItem;
import app.threaddetail2.AppComponent;

/**
 * Continuation state for {@code AppComponent.runSync}.
 */
public final class SyncContinuation extends ContinuationImpl {
    
    public Object owner;
    
    public HistoryItem flow;
    
    public Object spilled1;
    public Object spilled2;
    public Object spilled3;
    public Object spilled4;
    public Object spilled5;
    public Object spilled6;
    public Object spilled7;
    public Object result;
    
    public int label;
    
    public SyncContinuation(Continuation $completion) {
        super($completion);
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label, then re-enters runSync with twelve null arguments and this
        // object as its continuation.
        label |= Integer.MIN_VALUE;
        return AppComponent.runSync(null, null, null, null,
                null, null, null, null, null, null, null, null, this);
    }
    
}
