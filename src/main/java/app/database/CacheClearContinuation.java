/*
 * Suspend block that takes an AppComponents as its receiver, calls d() on its messageCache and
 * finishes without ever suspending.
 */
package app.database;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheClearContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver slot holding the AppComponents passed to create. A block must run through create or
     * invoke for invokeSuspend to find it set.
     */
    public Object L$0;

    public CacheClearContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        CacheClearContinuation continuation2 = new CacheClearContinuation(2, continuation);
        continuation2.L$0 = obj;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy bound to the argument, not this instance, and returns Unit whatever
        // invokeSuspend produced.
        CacheClearContinuation continuation = (CacheClearContinuation) create((AppComponents) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so messageCache is never touched on a
        // failed start.
        ResultKt.throwOnFailure(obj);
        ((AppComponents) this.L$0).messageCache.d();
        return Unit.INSTANCE;
    }
}
