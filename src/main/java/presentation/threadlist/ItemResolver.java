/*
 * Continuation for ThreadListComponent.reduce. When resumed, it keeps the incoming value in
 * callback and calls reduce again, passing itself in place of the original arguments.
 */
package presentation.threadlist;

import com.pelnono.presentation.model.Criteria;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemResolver extends ContinuationImpl {
    public Object callback;
    public Criteria criteria;
    public boolean dispatcher;
    public Object filter;
    public final ThreadListComponent component;
    public int label;
    public Object owner;
    public Object query;
    public Object result;
    public Object source;
    public ThreadListComponent state;
    public Object timestamp;

    public ItemResolver(ThreadListComponent threadListComponent, Continuation completion) {
        super(completion);
        this.component = threadListComponent;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.callback = value;
        // marks the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // Seven nulls and false fill the data slots; only the continuation passed last carries
        // state into reduce.
        return ThreadListComponent.reduce(this.component, null, null, null, null, null, null, null, false, this);
    }
}
