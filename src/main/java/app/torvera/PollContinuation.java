/*
 * Continuation frame for IterableVisibilityTracker.onItemVisible: resuming stores the result,
 * marks label and calls back into that method with 0L and this frame.
 */
package app.torvera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public long J$0;
    public IterableVisibilityTracker L$0;
    public int label;
    public Object result;
    public final IterableVisibilityTracker this$0;

    public PollContinuation(IterableVisibilityTracker iterableVisibilityTracker, Continuation completion) {
        super(completion);
        this.this$0 = iterableVisibilityTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onItemVisible(0L, this);
    }
}
