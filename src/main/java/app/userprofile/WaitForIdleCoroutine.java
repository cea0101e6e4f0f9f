/*
 * Coroutine body that sets the PointsAndRewardsViewModel's uiState to the result of dismissDialog
 * on the current ScreenState, returning Unit without suspending.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.flow.ScreenState;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class WaitForIdleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;

    public WaitForIdleCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance bound to the same view model.
        return new WaitForIdleCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WaitForIdleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        // Retries until compareAndSet confirms that no other writer changed uiState since the
        // read, so dismissDialog is applied to the newest state rather than a stale one.
        do {
            mutableStateFlow = this.viewModel.uiState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).dismissDialog()));
        return Unit.INSTANCE;
    }
}
