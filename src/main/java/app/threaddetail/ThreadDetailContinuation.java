/*
 * Keeps the paused state of CommentListManager.loadPage: an iterator, the current
 * CommentPageState, the manager and the label. When resumed, invokeSuspend stores the result and
 * calls loadPage with null arguments and this frame.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.CommentListManager;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadDetailContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public CommentPageState state;
    public int label;
    public CommentListManager viewModel;

    public ThreadDetailContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null arguments mean loadPage continues from the iterator, state and manager saved in
        // this frame.
        return CommentListManager.loadPage(null, null, this);
    }
}
