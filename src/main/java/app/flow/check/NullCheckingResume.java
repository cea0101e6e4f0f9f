/*
 * Restricted continuation, whose context is the empty coroutine context; it rethrows a failed
 * Result on resume and passes any other value through unchanged.
 */
package app.flow.check;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class NullCheckingResume extends RestrictedContinuationImpl {
    public NullCheckingResume(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
