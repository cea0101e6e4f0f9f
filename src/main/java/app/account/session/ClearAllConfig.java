/*
 * Coroutine body that takes a UserActivityCounterStore as its receiver and calls clearAll on that
 * store's counter DAO, then completes with Unit. create copies the receiver into source. invoke
 * builds a fresh instance for each call and runs it at once. invokeSuspend has no suspension
 * point, so the result comes back in the same call.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearAllConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object source;

    public ClearAllConfig(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ClearAllConfig lambda = new ClearAllConfig(2, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ClearAllConfig) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value, so the clear is skipped when the
        // caller resumes with an exception.
        ResultKt.throwOnFailure(result);
        ((UserActivityCounterStore)this.source).getUserActivityCounterDao().clearAll();
        return Unit.INSTANCE;
    }
}
