/*
 * A one-shot coroutine body that sets a Compose MutableState to true. invoke creates a fresh copy
 * through create, bound to the caller's continuation, and runs its invokeSuspend immediately with
 * Unit. Nothing in the body suspends, so the state already holds true when invoke returns.
 */
package app.deal.post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

// Class: app.deal.post.LoadingStateUpdater

public final class LoadingStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public LoadingStateUpdater(
            MutableState state,
            Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object completion, Continuation value) {
        // A new instance per call, sharing only the MutableState reference, so state is the one
        // thing concurrent runs have in common.
        return new LoadingStateUpdater(this.state, value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        LoadingStateUpdater loadingStateUpdater = (LoadingStateUpdater) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadingStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When resumed with a failure this throws, and the state is not changed.
        ResultKt.throwOnFailure($result);
        Boolean loading = true;
        // The boxed true replaces whatever the state held, including a value another writer set
        // earlier.
        this.state.setValue(loading);
        return Unit.INSTANCE;
    }
}
