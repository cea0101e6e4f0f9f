/*
 * Coroutine body that finishes the given activity when run. invoke makes a fresh copy bound to the
 * given continuation, runs the body straight away and returns Unit.
 */
package app.adapter.delegates;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import base.BaseActivity;

public final class FinishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;

    public FinishContinuation(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The first argument is only cast, and the body never uses it; a value that is not a
        // CoroutineScope throws ClassCastException here.
        FinishContinuation finishContinuation = (FinishContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = unit;
        finishContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so finish is not called.
        ResultKt.throwOnFailure(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
