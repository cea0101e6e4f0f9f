/*
 * Resume frame for SwitchingFlowCollector.emit. It keeps the resumed result, the state label and
 * the locals emit must carry across a suspension: the collections, the iterator, the downstream
 * collector and a saved batch. invokeSuspend hands this frame back to emit.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.entity.TierLevelInfoEntity;
import app.flow.dispatch.SwitchingFlowCollector;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class BatchContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Collection items;
    public Object result;
    public int label;
    public Collection pending;
    public Iterator iterator;
    public FlowCollector flow;
    public TierLevelInfoEntity savedBatch;
    public SwitchingFlowCollector savedFlow;
    public BatchContinuation(SwitchingFlowCollector owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, emit knows this is a resumption. It reuses this frame and
        // continues from the stored label instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
