/*
 * Frame for ThreadTicketDetailViewModel.handleResult that keeps values across a suspension in
 * public fields. On resume, invokeSuspend stores the resumed value and calls handleResult again
 * with this same frame.
 */
package app.banner2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public ThreadTicketDetailScreen result;
    public Object data;
    public int resumeIndex;
    public final ThreadTicketDetailViewModel owner;
    public ThreadTicketDetailViewModel viewModel;
    public ToggleContinuation(ThreadTicketDetailViewModel threadTicketDetailComposable, Continuation continuation) {
        super(continuation);
        this.owner = threadTicketDetailComposable;
    }
    @Override
    public final Object invokeSuspend(Object data) {
        this.data = data;
        // Sets the top bit of resumeIndex and keeps the lower bits, so handleResult gets the saved
        // index with a marker bit added.
        this.resumeIndex |= Integer.MIN_VALUE;
        return ThreadTicketDetailViewModel.handleResult(owner, null, this);
    }
}
