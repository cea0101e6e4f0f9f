/*
 * Resume frame for ThreadDetailFlow.emit. Besides the result and label, it keeps the downstream
 * collector, the item lists and several saved values that emit restores after each suspension.
 * invokeSuspend re-enters emit with this frame.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final ThreadDetailFlow owner;
    public FlowCollector flow;
    public List items;
    public Object result;
    public int label;
    public Object savedResult;
    public List pending;
    public Object savedFlow;
    public Object savedState;
    public Object savedSource;
    public Object savedValue;
    public Object savedItem;
    public FlowCollectContinuation(ThreadDetailFlow owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, emit continues from the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
