/*
 * Continuation for a suspended CommentGapSync.emit call. Besides the resumed value and label, it
 * has slots for a map, a list, a collector and a CommentGapSync to be kept while emit is
 * suspended.
 */
package app.database;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FetchListContinuation extends ContinuationImpl {
    public int label;
    public CommentGapSync L$3;
    public LinkedHashMap L$0;
    public List L$1;
    public FlowCollector L$2;
    public Object result;
    public final CommentGapSync this$0;

    public FetchListContinuation(CommentGapSync commentGapSync, Continuation continuation) {
        super(continuation);
        this.this$0 = commentGapSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit before emit is re-entered with a null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
