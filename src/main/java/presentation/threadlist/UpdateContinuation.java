/*
 * Continuation for SuspendBlock.handleState. On resume it stores the value in callback and calls
 * handleState on its owner with a null argument and itself.
 */
package presentation.threadlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.exploration.ExplorationData;
import app.paging2.Loadable;

public final class UpdateContinuation extends ContinuationImpl {
    public Object callback;
    public Loadable criteria;
    public ExplorationData exploration;
    public int label;
    public final SuspendBlock owner;
    public SuspendBlock block;

    public UpdateContinuation(SuspendBlock suspendBlock, Continuation completion) {
        super(completion);
        // The SuspendBlock that is re-entered on resume; the separate block field is not touched
        // here.
        this.owner = suspendBlock;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object value) {
        this.callback = value;
        // marks the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleState(null, this);
    }
}
