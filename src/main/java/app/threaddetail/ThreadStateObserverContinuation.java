/*
 * Coroutine step that posts one fixed GlobalAction to the events holder returned by the main
 * comment detail view model's getEvents. The body matches the other ThreadState continuations in
 * this package: a failed resume result is rethrown, otherwise the event is posted once and Unit is
 * returned, while create rebinds the same view model and event to the new completion and the
 * receiver is dropped.
 */
package app.threaddetail;

import actions.GlobalAction;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadStateObserverContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainCommentDetailViewModel viewModel;
    public final GlobalAction event;

    public ThreadStateObserverContinuation(MainCommentDetailViewModel viewModel, GlobalAction event, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ThreadStateObserverContinuation(this.viewModel, this.event, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThreadStateObserverContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEvents().postValue(event);
        return Unit.INSTANCE;
    }
}
