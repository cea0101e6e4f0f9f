/*
 * Holds the suspended state of SharedHelpers.resolveCommentSource, including the search section
 * item it works on, so that the call resumes where it suspended.
 */
package app.database2;

import app.model2.SearchSectionItemEntityAndChildren;
import app.ui.support.SharedHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapperContinuation extends ContinuationImpl
{
    public Object result;
    public int input;
    public SearchSectionItemEntityAndChildren owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the call as a resumption so the suspended state is restored
        this.input |= Integer.MIN_VALUE;
        // Passes null for each argument; the resumed call takes its state from this object.
        return SharedHelpers.resolveCommentSource(null, null, null, null, this);
    }

    public SuspendWrapperContinuation(final Continuation continuation) {
        super(continuation);
    }
}
