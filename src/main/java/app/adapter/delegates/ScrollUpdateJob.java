/*
 * Coroutine body that sends a ScrollStateUpdate with the stored offset to the view model's
 * mutableThreadData. invoke builds a copy bound to the given continuation, runs the body at once
 * and returns Unit.
 */
package app.adapter.delegates;

import lang.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function2;

import app.flow.check.CoroutineSingletons;
import app.ui.common.AppUtils;

import scopes.CoroutineScope2;

public final class ScrollUpdateJob extends SuspendLambda implements Function2 {
    public final int offset;
    public final ThreadDataViewModel repository;

    public ScrollUpdateJob(ThreadDataViewModel threadDataViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = threadDataViewModel;
        this.offset = i;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is ignored; only repository and offset carry over to the copy.
        return new ScrollUpdateJob(this.repository, this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ScrollUpdateJob scrollUpdateJob = (ScrollUpdateJob) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit result = unit;
        scrollUpdateJob.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Every resume value goes through AppUtils.throwIfFailed before the event is sent.
        AppUtils.throwIfFailed(obj);
        // A new event object is made on each run, so two runs with the same offset send separate
        // but equal events.
        this.repository.mutableThreadData.l(new ScrollStateUpdate(this.offset));
        return Unit.INSTANCE;
    }
}
