/*
 * Coroutine body that passes the stored GlobalState as is to l on the PointsAndRewardsViewModel's
 * snackbarChannel, then returns Unit without suspending. Unlike PublishCoroutine, no a_2.P step is
 * applied first.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class PublishEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;
    public final GlobalState event;

    public PublishEventCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, GlobalState globalState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.event = globalState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a new instance holding the same view model and event.
        return new PublishEventCoroutine(this.viewModel, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, and the event is not sent.
        ResultKt.throwOnFailure(obj);
        this.viewModel.snackbarChannel.l(this.event);
        return Unit.INSTANCE;
    }
}
