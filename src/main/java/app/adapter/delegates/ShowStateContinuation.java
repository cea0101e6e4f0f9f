/*
 * Coroutine body that turns a ThreadNavData into the matching thread event and posts it to the
 * view model's thread data. DealThreadData becomes a DealThreadDataUpdate and
 * DiscussionFeedbackThreadData becomes a DiscussionFeedbackThreadDataUpdate; any other subtype
 * throws NoWhenBranchMatchedException. invoke builds a copy bound to the given continuation and
 * runs the body straight away.
 */
package app.adapter.delegates;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.common.navigation.DealThreadData;
import app.common.navigation.ThreadNavData;
import app.common.navigation.DiscussionFeedbackThreadData;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.NoWhenBranchMatchedException;

public final class ShowStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDataViewModel repository;
    /**
     * Held unchanged; each copy made by create shares the same data object.
     */
    public final ThreadNavData state;

    public ShowStateContinuation(ThreadDataViewModel threadDataViewModel, ThreadNavData textBinder, Continuation continuation) {
        super(2, continuation);
        this.repository = threadDataViewModel;
        this.state = textBinder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowStateContinuation(this.repository, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ShowStateContinuation showStateContinuation = (ShowStateContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = unit;
        showStateContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        androidx.lifecycle.MutableLiveData<ThreadEvent> liveData = this.repository.getMutableThreadData();
        ThreadNavData textBinder = this.state;
        ThreadEvent event;
        if (textBinder instanceof DealThreadData) {
            event = new DealThreadDataUpdate((DealThreadData) textBinder);
        } else {
            if (!(textBinder instanceof DiscussionFeedbackThreadData)) {
                // Reached only by a ThreadNavData of some other subtype, or by null, since
                // instanceof fails on null.
                throw new NoWhenBranchMatchedException();
            }
            event = new DiscussionFeedbackThreadDataUpdate((DiscussionFeedbackThreadData) textBinder);
        }
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, and if several posts arrive before then, only the last is delivered.
        liveData.postValue(event);
        return Unit.INSTANCE;
    }
}
