/*
 * A coroutine body that puts MerchantFormViewModel.liveState into LoadedUserState.INSTANCE. invoke
 * makes a fresh job through create and runs its invokeSuspend immediately with Unit. The body
 * never suspends, so the value is set before invoke returns.
 */
package app.deal.post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.comment.model.LoadedUserState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

// Class: app.deal.post.ResetStateJob

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MerchantFormViewModel viewModel;

    public ResetStateJob(
            MerchantFormViewModel viewModel,
            Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object completion, Continuation value) {
        return new ResetStateJob(this.viewModel, value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ResetStateJob resetStateJob = (ResetStateJob) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetStateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, and liveState keeps its old value.
        ResultKt.throwOnFailure($result);
        // Unlike postValue, setValue must run on the main thread under LiveData's rules, and it
        // notifies active observers synchronously. liveStateView is this same object, so its
        // observers are notified too.
        this.viewModel.liveState.setValue(LoadedUserState.INSTANCE);
        return Unit.INSTANCE;
    }
}
