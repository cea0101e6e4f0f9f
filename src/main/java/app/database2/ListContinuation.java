/*
 * Holds the suspended state of ThreadListDao2.replaceList, including the list being handled, so
 * that the call picks up where it stopped.
 */
package app.database2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl
{
    public List list;
    public Object flags;
    public int input;
    public ThreadListDao2 owner;
    public final ThreadListDao2 repository;

    public ListContinuation(final ThreadListDao2 repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object flags) {
        this.flags = flags;
        // Marks the call as a resumption so the suspended state is restored
        this.input |= Integer.MIN_VALUE;
        // Resumes through the static replaceList with the stored repository and null for the list;
        // the state comes from this object instead.
        return ThreadListDao2.replaceList(this.repository, null, this);
    }
}
