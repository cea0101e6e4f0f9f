package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import app.common.navigation.TorveRaEvent;

import bg.CoroutineScope;

import y0.c_2;

public final class PublishCoroutine extends SuspendLambda implements Function2 {

    public final PointsAndRewardsViewModel viewModel;
    public final TorveRaEvent payload;

    public PublishCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, TorveRaEvent torveRaEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.payload = torveRaEvent;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new PublishCoroutine(this.viewModel, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        this.viewModel.snackbarChannel.l(android.support.v4.media.session.a_2.P(this.payload));
        return Unit.INSTANCE;
    }
}
