/*
 * Turns a Function0 into a coroutine body that runs it once and finishes without suspending.
 * invoke builds a fresh instance bound to the caller's continuation through create, then drives
 * that instance's invokeSuspend immediately with Unit.
 */
package app.deal.post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

// Class: app.deal.post.ActionRunner

public final class ActionRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;

    public ActionRunner(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object completion, Continuation value) {
        // The scope argument is ignored. Each call returns a new instance holding the same action,
        // so separate launches never share one runner.
        return new ActionRunner(this.action, value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ActionRunner actionRunner = (ActionRunner) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is discarded. The body never suspends, so the action has
        // already finished when invoke returns Unit.
        actionRunner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the action runs.
        ResultKt.throwOnFailure($result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
