package app.deal.post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import concurrency.CoroutineScope2;

import kotlin.ResultKt;

// Class: app.deal.post.LoadingStateUpdater

public final class LoadingStateUpdater extends SuspendLambda implements Function2 {

    public final MutableState state;

    public LoadingStateUpdater(
            MutableState state,
            Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Continuation value, Object completion) {
        return new LoadingStateUpdater(this.state, value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) scope;
        // Each invoke makes its own instance from the captured state.
        LoadingStateUpdater loadingStateUpdater = (LoadingStateUpdater) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        loadingStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the flag is set.
        ResultKt.throwOnFailure($result);
        Boolean loading = true;
        // Sets loading to true; clearing it again is left to other code.
        this.state.setValue(loading);
        return Unit.INSTANCE;
    }
}
