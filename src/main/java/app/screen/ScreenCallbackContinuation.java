/*
 * Coroutine body that passes one screen action to the ComponentFactory's handler. It never
 * suspends: the handler call runs straight through and the body returns Unit, so invoke does the
 * whole job in one call.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.banner2.ComponentFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope2;
import kotlin.ResultKt;

public final class ScreenCallbackContinuation extends SuspendLambda implements Function2 {
    public final ScreenAction $action;
    public final ComponentFactory this$0;

    public ScreenCallbackContinuation(ComponentFactory componentFactory, ScreenAction screenAction, Continuation continuation) {
        super(2, continuation);
        this.this$0 = componentFactory;
        this.$action = screenAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same factory and action; the scope argument is not stored.
        return new ScreenCallbackContinuation(this.this$0, this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenCallbackContinuation screenCallbackContinuation = (ScreenCallbackContinuation) create((CoroutineScope2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenCallbackContinuation.invokeSuspend(unit);
        return unit;
    }

    /**
     * Casts the handler to a one-argument function at call time, so a handler of another type
     * fails with ClassCastException.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before the handler is reached.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.this$0.handler).invoke(this.$action);
        return Unit.INSTANCE;
    }
}
