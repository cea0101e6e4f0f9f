package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import bg.CoroutineScope;

import y0.c_2;

public final class EmitStateCoroutine extends SuspendLambda implements Function2 {

    public final UserProfileViewModel viewModel;
    public final GlobalCommand state;

    public EmitStateCoroutine(UserProfileViewModel userProfileViewModel, GlobalCommand globalCommand, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.state = globalCommand;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new EmitStateCoroutine(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy bound to the given continuation, so every invocation runs with its
        // own state.
        return ((EmitStateCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        this.viewModel.mutableUiStateLiveData.l(this.state);
        return Unit.INSTANCE;
    }
}
