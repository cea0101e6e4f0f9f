package app.adapter.delegates;

import lang.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function2;

import app.flow.check.CoroutineSingletons;
import app.ui.common.AppUtils;

import scopes.CoroutineScope2;

import activities.BaseActivity;

public final class FinishContinuation extends SuspendLambda implements Function2 {
    public final BaseActivity activity;

    public FinishContinuation(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new FinishContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        FinishContinuation finishContinuation = (FinishContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit result = unit;
        finishContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
