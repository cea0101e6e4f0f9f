/*
 * Resume frame for ThreadIconUrlFlow.emit. It keeps the downstream collector, an item list, one
 * saved item, the resumed result and the label. invokeSuspend calls emit again with this frame.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public final ThreadIconUrlFlow owner;
    public FlowCollector flow;
    public List items;
    public Object result;
    public int label;
    public Object savedItem;
    public ListContinuation(ThreadIconUrlFlow owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit to reuse this frame and continue from the label.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
