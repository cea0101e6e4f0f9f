/*
 * Keeps the paused state of SuspendBlock.handleState: the result, a Loadable store, a use case and
 * the label. On resume, invokeSuspend calls handleState again with this frame.
 */
package app.threaddetail;

import app.paging2.Loadable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import presentation.threadlist.SuspendBlock;

public final class UseCaseContinuation extends ContinuationImpl {
    public Object result;
    public final SuspendBlock this$0;
    public Loadable store;
    public SuspendBlock useCase;
    public int label;

    public UseCaseContinuation(SuspendBlock suspendBlock, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendBlock;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // handleState gets null as its first argument, so on resumption it works from the store
        // and use case saved in this frame.
        return this.this$0.handleState(null, this);
    }
}
