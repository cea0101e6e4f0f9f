/*
 * Suspend lambda that hands the stored payload to the host's navigationEvents and finishes in one
 * step. create makes a fresh instance with the same host and payload, ignoring the scope value,
 * and invoke runs it at once with Unit.
 */
package app.belraro;

import belraro.state.BelraRoCheckResultViewState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SubmitDraftContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BelraRoViewModel host;
    public final BelraRoCheckResultViewState payload;

    public SubmitDraftContinuation(BelraRoViewModel host, BelraRoCheckResultViewState payload, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the offer, so a failure never reaches
        // navigationEvents.
        ResultKt.throwOnFailure(obj);
        // The same payload object is offered on every run of a given instance.
        host.navigationEvents.offer(payload);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SubmitDraftContinuation(host, payload, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        SubmitDraftContinuation continuation = (SubmitDraftContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
