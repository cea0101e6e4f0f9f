package app.auth.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State object for a suspended call of deleteThreadReminder; it stores the resume value and flags
 * between suspensions.
 */
public final class SuspendStepTwo extends ContinuationImpl {
    public Object input;
    public int flags;
    public final RemoveThreadFromBookmarksUseCase owner;
    public SessionSource session;
    public Object resultValue;

    public SuspendStepTwo(RemoveThreadFromBookmarksUseCase factory, Continuation continuation) {
        super(continuation);
        this.owner = factory;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.input = result;
        // sign bit marks the continuation as resumed
        this.flags |= 0x80000000;
        // Passing this object back lets deleteThreadReminder pick up at its saved label instead of
        // running from the start.
        return owner.deleteThreadReminder(null, this);
    }
}
