/*
 * Keeps the paused state of ThreadDetailViewModel2.refreshThread: an iterator, the
 * ThreadDetailScreen, the view model and the label. On resume, invokeSuspend stores the result and
 * calls refreshThread again with this frame.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadDetailStateContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public ThreadDetailScreen state;
    public int label;
    public ThreadDetailViewModel2 viewModel;

    public ThreadDetailStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument is a placeholder null or false, so refreshThread continues from the
        // fields saved here.
        return ThreadDetailViewModel2.refreshThread(null, null, false, null, false, null, null, null, this);
    }
}
