package app.auth.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.state.GlobalError;

/**
 * State object for removeThreadFromBookmarks; session, account and owner hold locals that must survive
 * the suspension point.
 */
public final class SuspendStepThree extends ContinuationImpl {
    public Object input;
    public int flags;
    public final RemoveThreadFromBookmarksUseCase host;
    public SessionSource session;
    public GlobalError account;
    public RemoveThreadFromBookmarksUseCase owner;

    public SuspendStepThree(RemoveThreadFromBookmarksUseCase factory, Continuation continuation) {
        super(continuation);
        this.host = factory;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.input = result;
        // sign bit marks the continuation as resumed
        this.flags |= 0x80000000;
        // Resumes removeThreadFromBookmarks through this saved state; the null argument is not read on
        // the resume path.
        return host.removeThreadFromBookmarks(null, this);
    }
}
