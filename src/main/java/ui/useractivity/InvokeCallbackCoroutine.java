package ui.useractivity;

import app.banner2.ComponentFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that passes one event to the host's callback.
 */
public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ComponentFactory host;
    public final ActivityBase event;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public InvokeCallbackCoroutine(final ComponentFactory host, final ActivityBase event, final Continuation progress) {
        super(2, progress);
        this.host = host;
        this.event = event;
    }

    /**
     * Creates a new instance of the action.
     *
     * @param progress      The continuation to resume.
     * @param value         The receiver, not used.
     * @return              The new continuation.
     */
    @Override
    public final Continuation create(final Object value, final Continuation progress) {
        return new InvokeCallbackCoroutine(host, event, progress);
    }

    /**
     * Invokes the action.
     *
     * @param p1            The coroutine scope.
     * @param p2            The continuation to resume.
     * @return              The unit.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Runs a fresh copy immediately with Unit; the scope argument is not used.
        return ((InvokeCallbackCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Passes the event to the callback of the host.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so the callback is not called after an error.
        ResultKt.throwOnFailure(value);
        ((Function1) host.callback).invoke(event);
        return Unit.INSTANCE;
    }
}
