/*
 * Suspension frame for DestinationResolver.resolveDestination. On resume it stores the result,
 * sets the high bit of stateBits and calls resolveDestination again with a null first argument and
 * this frame.
 */
package app.flow.resume;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public final DestinationResolver owner;
    public int stateBits;
    public Object result;

    public ResumeState(DestinationResolver owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return owner.resolveDestination(null, this);
    }
}
