/*
 * Coroutine step whose only effect is posting the GlobalAction given at construction to the main
 * comment detail view model's events via postValue. The first argument of invoke is discarded,
 * create copies just the view model and event onto the new completion, and invokeSuspend has no
 * suspension point, rethrowing a failed resume result before posting.
 */
package app.threaddetail;

import actions.GlobalAction;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadStateRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainCommentDetailViewModel viewModel;
    public final GlobalAction event;

    public ThreadStateRefreshContinuation(MainCommentDetailViewModel viewModel, GlobalAction event, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ThreadStateRefreshContinuation(this.viewModel, this.event, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThreadStateRefreshContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEvents().postValue(event);
        return Unit.INSTANCE;
    }
}
