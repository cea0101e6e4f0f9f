/*
 * Coroutine body that passes a GlobalCommand to l on the UserProfileViewModel's
 * mutableUiStateLiveData. invoke builds a fresh instance through create and runs it with Unit.
 * invokeSuspend has no suspension point, so it completes within that call and returns Unit.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class EmitStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserProfileViewModel viewModel;
    public final GlobalCommand state;

    public EmitStateCoroutine(UserProfileViewModel userProfileViewModel, GlobalCommand globalCommand, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.state = globalCommand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a new instance with the same view model and state, bound to the given
        // continuation.
        return new EmitStateCoroutine(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before l is reached.
        ResultKt.throwOnFailure(obj);
        this.viewModel.mutableUiStateLiveData.l(this.state);
        return Unit.INSTANCE;
    }
}
