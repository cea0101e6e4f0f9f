/*
 * Coroutine body that takes a PendingIntentIdStore receiver, calls its nextIncrementalId and
 * returns the number wrapped in an IntId. It runs to completion inside invoke without suspending,
 * and create makes a fresh instance for each call.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ids.IntId;

public final class ReadVersionCode extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object source;

    public ReadVersionCode(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ReadVersionCode lambda = new ReadVersionCode(2, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ReadVersionCode) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Running this has whatever effect nextIncrementalId has on the store; it does not read
        // back a value stored under a version key.
        return new IntId(((PendingIntentIdStore) this.source).nextIncrementalId());
    }
}
