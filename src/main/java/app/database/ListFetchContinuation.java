/*
 * Continuation for CommentGapSync.emit with two saved slots, a list and a collector, fewer than
 * FetchListContinuation keeps for the same method.
 */
package app.database;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListFetchContinuation extends ContinuationImpl {
    public int label;
    public List L$0;
    public FlowCollector L$1;
    public Object result;
    public final CommentGapSync this$0;

    public ListFetchContinuation(CommentGapSync commentGapSync, Continuation continuation) {
        super(continuation);
        this.this$0 = commentGapSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is 0x80000000, so OR-ing it sets only bit 31 of label before emit runs
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
