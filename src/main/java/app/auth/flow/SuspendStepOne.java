/*
 * Saved state for a suspended doBookmarkThread call on SuggestionBookmarkUseCase. invokeSuspend
 * records the resume value, flags the object as resumed and re-enters doBookmarkThread with
 * itself, which lets that method continue from its saved point.
 */
package app.auth.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepOne extends ContinuationImpl {
    public Object input;
    public int flags;
    public final SuggestionBookmarkUseCase owner;
    public SessionSource session;
    public Object resultValue;

    public SuspendStepOne(SuggestionBookmarkUseCase factory, Continuation continuation) {
        super(continuation);
        this.owner = factory;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.input = result;
        // sign bit marks the continuation as resumed
        this.flags |= 0x80000000;
        return owner.doBookmarkThread(null, this);
    }
}
