package app.adapter.delegates;

import lang.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function2;

import app.common.navigation.DealThreadData;
import app.common.navigation.DiscussionFeedbackThreadData;
import app.flow.check.CoroutineSingletons;
import app.form2.TextBinder;
import app.ui.common.AppUtils;

import scopes.CoroutineScope2;

import kotlin.NoWhenBranchMatchedException;

public final class ShowStateContinuation extends SuspendLambda implements Function2 {
    public final ThreadDataViewModel repository;
    public final TextBinder state;

    public ShowStateContinuation(ThreadDataViewModel threadDataViewModel, TextBinder textBinder, Continuation continuation) {
        super(2, continuation);
        this.repository = threadDataViewModel;
        this.state = textBinder;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ShowStateContinuation(this.repository, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ShowStateContinuation showStateContinuation = (ShowStateContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit result = unit;
        showStateContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        androidx.lifecycle.U_2 liveData = this.repository.mutableThreadData;
        TextBinder textBinder = this.state;
        ThreadEvent event;
        if (textBinder instanceof DealThreadData) {
            event = new DealThreadDataUpdate((DealThreadData) textBinder);
        } else {
            if (!(textBinder instanceof DiscussionFeedbackThreadData)) {
                throw new NoWhenBranchMatchedException();
            }
            event = new ThreadDetailEvent((DiscussionFeedbackThreadData) textBinder);
        }
        liveData.l(event);
        return Unit.INSTANCE;
    }
}
