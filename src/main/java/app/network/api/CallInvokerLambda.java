/*
 * Suspend lambda that executes a Retrofit call in a blocking manner and returns its Response. The
 * call passes through invoke, then create, then invokeSuspend. Each copy made by create keeps the
 * same call object, and that object can only be executed once.
 */
package app.network.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class CallInvokerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final retrofit2.Call call;

    public CallInvokerLambda(retrofit2.Call call, Continuation continuation) {
        super(2, continuation);
        this.call = call;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallInvokerLambda(this.call, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((CallInvokerLambda) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any network work starts.
        ResultKt.throwOnFailure(obj);
        try {
            return this.call.execute();
        } catch (java.io.IOException e) {
            // Network I/O failures come out as UncheckedIOException and carry the original
            // IOException as their cause.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
