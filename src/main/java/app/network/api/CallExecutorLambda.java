/*
 * Suspend lambda that runs a Retrofit call synchronously and returns its Response. create makes a
 * fresh copy holding the same call, and invoke runs that copy's invokeSuspend. Because execute()
 * blocks, the thread running this lambda waits for the network round trip.
 */
package app.network.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class CallExecutorLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final retrofit2.Call call;

    public CallExecutorLambda(retrofit2.Call call, Continuation continuation) {
        super(2, continuation);
        this.call = call;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallExecutorLambda(this.call, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((CallExecutorLambda) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // A Retrofit Call runs only once, so every copy made by create shares one call that
            // can be executed a single time.
            return this.call.execute();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
