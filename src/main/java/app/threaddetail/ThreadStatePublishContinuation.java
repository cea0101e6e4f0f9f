/*
 * Coroutine body that forwards its stored GlobalAction to the main comment detail view model by
 * calling postValue on the object from getEvents. Nothing from the receiver given to invoke is
 * used; create builds a copy holding the same view model and event, and invokeSuspend completes in
 * one pass after rethrowing any failed resume result, returning Unit.
 */
package app.threaddetail;

import actions.GlobalAction;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadStatePublishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainCommentDetailViewModel viewModel;
    public final GlobalAction event;

    public ThreadStatePublishContinuation(MainCommentDetailViewModel viewModel, GlobalAction event, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ThreadStatePublishContinuation(this.viewModel, this.event, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThreadStatePublishContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEvents().postValue(event);
        return Unit.INSTANCE;
    }
}
