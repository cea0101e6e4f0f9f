/*
 * Continuation for a suspended ResolvedListMapper.emit call. It has slots for a collector, two
 * collections, an iterator, the current UserActionEntityAndChildren and a ResolvedListMapper, kept
 * while emit is suspended.
 */
package app.database;

import app.model2.UserActionEntityAndChildren;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class MessageFlowContinuation extends ContinuationImpl {
    public int label;
    public FlowCollector L$0;
    public Collection L$1;
    public Iterator L$2;
    public UserActionEntityAndChildren L$3;
    public Collection L$4;
    public ResolvedListMapper L$5;
    public Object result;
    public final ResolvedListMapper this$0;

    public MessageFlowContinuation(ResolvedListMapper resolvedListMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = resolvedListMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label and leaves the rest, then re-enters emit with null as the value and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
