package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import bg.CoroutineScope;

import y0.c_2;

public final class PublishEventCoroutine extends SuspendLambda implements Function2 {

    public final PointsAndRewardsViewModel viewModel;
    public final GlobalState event;

    public PublishEventCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, GlobalState globalState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.event = globalState;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new PublishEventCoroutine(this.viewModel, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishEventCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        this.viewModel.snackbarChannel.l(this.event);
        return Unit.INSTANCE;
    }
}
