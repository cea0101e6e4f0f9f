package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import app.common.navigation.TorveRaEvent;

import bg.CoroutineScope;

import y0.c_2;

public final class PublishRewardsCoroutine extends SuspendLambda implements Function2 {

    public final UserProfileViewModel viewModel;
    public final TorveRaEvent payload;

    public PublishRewardsCoroutine(UserProfileViewModel userProfileViewModel, TorveRaEvent torveRaEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.payload = torveRaEvent;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new PublishRewardsCoroutine(this.viewModel, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishRewardsCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        androidx.lifecycle.U_2 mutableLiveData = this.viewModel.mutableUiStateLiveData;
        GlobalCommand command = android.support.v4.media.session.a_2.U(this.payload);
        mutableLiveData.l(command);
        return Unit.INSTANCE;
    }
}
