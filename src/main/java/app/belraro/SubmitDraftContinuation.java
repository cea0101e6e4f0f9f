package app.belraro;

import belraro.state.BelraRoCheckResultViewState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes the check result to host.navigationEvents. It never suspends, so one
 * invoke runs it to the end.
 */
public final class SubmitDraftContinuation extends Gf.j_2 implements Function2 {
    public final BelraRoViewModel host;
    public final BelraRoCheckResultViewState payload;

    public SubmitDraftContinuation(BelraRoViewModel host, BelraRoCheckResultViewState payload, Continuation continuation) {
        this.host = host;
        this.payload = payload;
        super(2, continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        // offer returns without waiting and its result is ignored, so a payload that is not
        // accepted is not retried.
        host.navigationEvents.offer(payload);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        return new SubmitDraftContinuation(host, payload, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // a() builds a new instance bound to obj2, so each invoke starts with fresh state rather
        // than reusing this one.
        SubmitDraftContinuation continuation = (SubmitDraftContinuation) a((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        continuation.t(unit);
        return unit;
    }
}
