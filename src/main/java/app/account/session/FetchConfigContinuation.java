/*
 * Saved state for a suspended loadAuthenticatedUsers call on AuthenticatedUserRepository.
 * invokeSuspend records the resume value, marks the state as resumed and calls
 * loadAuthenticatedUsers again, passing itself, so the repository method continues from its saved
 * point instead of starting over.
 */
package app.account.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConfigContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AuthenticatedUserRepository source;
    public AuthenticatedUserRepository owner;

    public FetchConfigContinuation(AuthenticatedUserRepository repository, Continuation continuation) {
        super(continuation);
        this.source = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.state |= 0x80000000;
        return source.loadAuthenticatedUsers(this);
    }
}
