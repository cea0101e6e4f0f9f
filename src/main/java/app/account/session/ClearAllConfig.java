package app.account.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.utils.AppUtils;

/**
 * Coroutine body that clears all user activity counters.
 */
public final class ClearAllConfig extends SuspendLambda implements Function2 {
    public Object source;

    public ClearAllConfig(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        ClearAllConfig lambda = new ClearAllConfig(2, completion);
        // The receiver must be a UserActivityCounterStore, or the cast in invokeSuspend throws.
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ClearAllConfig) create((Continuation) completion, store)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so the counters are kept.
        AppUtils.throwIfFailed(result);
        ((UserActivityCounterStore)this.source).userActivityCounterDao.clear();
        return Unit.INSTANCE;
    }
}
