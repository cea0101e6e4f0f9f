/*
 * Coroutine body that wraps the stored Command in a GlobalCommand and posts it to the
 * UserProfileViewModel's mutableUiStateLiveData, returning Unit without suspending.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;
import app.common.navigation.Command;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class PublishRewardsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserProfileViewModel viewModel;
    public final Command payload;

    public PublishRewardsCoroutine(UserProfileViewModel userProfileViewModel, Command torveRaEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.payload = torveRaEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance with the same view model and command.
        return new PublishRewardsCoroutine(this.viewModel, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishRewardsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is posted.
        ResultKt.throwOnFailure(obj);
        MutableLiveData mutableLiveData = this.viewModel.mutableUiStateLiveData;
        GlobalCommand command = new GlobalCommand(this.payload);
        // postValue delivers on the main thread, so this may run on any dispatcher. If several
        // posts arrive before delivery, observers get only the last one.
        mutableLiveData.postValue(command);
        return Unit.INSTANCE;
    }
}
