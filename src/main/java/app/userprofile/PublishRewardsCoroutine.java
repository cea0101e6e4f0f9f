package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.common.navigation.TorveRaEvent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class PublishRewardsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserProfileViewModel viewModel;
    public final TorveRaEvent payload;

    public PublishRewardsCoroutine(UserProfileViewModel userProfileViewModel, TorveRaEvent torveRaEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.payload = torveRaEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishRewardsCoroutine(this.viewModel, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishRewardsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        androidx.lifecycle.U_2 mutableLiveData = this.viewModel.mutableUiStateLiveData;
        GlobalCommand command = android.support.v4.media.session.a_2.U(this.payload);
        mutableLiveData.l(command);
        return Unit.INSTANCE;
    }
}
