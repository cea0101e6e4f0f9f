/*
 * Suspension frame for IterableVisibilityTracker.updateVisibleItems. It keeps the iterator, the
 * set, the current value and a tracker result across suspensions. On resume it stores the value in
 * current, sets the high bit of stateBits and calls updateVisibleItems again with this frame.
 */
package app.flow.dispatch;

import app.torvera.IterableVisibilityTracker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Set;

public final class SetIteratorState extends ContinuationImpl {
    public final IterableVisibilityTracker owner;
    public Iterator iterator;
    public Set values;
    public Object current;
    public int stateBits;
    public IterableVisibilityTracker result;

    public SetIteratorState(IterableVisibilityTracker owner, Continuation<?> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.current = result;
        // Sets the sign bit with OR, so the lower bits of stateBits carry over unchanged into the
        // next call.
        stateBits |= Integer.MIN_VALUE;
        return IterableVisibilityTracker.updateVisibleItems(owner, null, this);
    }
}
