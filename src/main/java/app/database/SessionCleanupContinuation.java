/*
 * Suspend block that takes a ServiceBundle as its receiver and calls updateCounters on its
 * StatisticsDao with the cacheId given at construction, a null and a 0. It completes without
 * suspending.
 */
package app.database;

import app.database2.StatisticsDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Copied into each instance that create makes, so every run passes the same id.
     */
    public final long cacheId;

    public SessionCleanupContinuation(long cacheId, Continuation continuation) {
        super(2, continuation);
        this.cacheId = cacheId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SessionCleanupContinuation continuation2 = new SessionCleanupContinuation(this.cacheId, continuation);
        continuation2.L$0 = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceBundle bundle = (ServiceBundle) obj;
        SessionCleanupContinuation continuation = (SessionCleanupContinuation) create(bundle, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        // The outcome of invokeSuspend is discarded, and callers of invoke always get Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the store is touched.
        ResultKt.throwOnFailure(obj);
        ServiceBundle bundle = (ServiceBundle) this.L$0;
        StatisticsDao store = bundle.store;
        store.updateCounters(this.cacheId, null, 0);
        return Unit.INSTANCE;
    }
}
