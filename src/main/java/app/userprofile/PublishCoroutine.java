/*
 * Coroutine body that passes a_2.P applied to the stored TorveRaEvent to l on the
 * PointsAndRewardsViewModel's snackbarChannel. invoke runs a fresh copy made by create with Unit,
 * and invokeSuspend finishes within that call, returning Unit.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.common.navigation.TorveRaEvent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class PublishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;
    public final TorveRaEvent payload;

    public PublishCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, TorveRaEvent torveRaEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.payload = torveRaEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance with the same view model and payload.
        return new PublishCoroutine(this.viewModel, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so nothing reaches the channel in that case.
        ResultKt.throwOnFailure(obj);
        // The payload is not sent as is; the result of P is what goes to l.
        this.viewModel.snackbarChannel.l(android.support.v4.media.session.a_2.P(this.payload));
        return Unit.INSTANCE;
    }
}
