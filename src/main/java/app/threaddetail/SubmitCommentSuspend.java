/*
 * Coroutine body that posts a captured GlobalAction to the main comment detail view model's events
 * through postValue. invoke() runs a fresh instance with Unit; invokeSuspend() rethrows a failed
 * result, posts once and returns Unit without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import actions.GlobalAction;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

public final class SubmitCommentSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Posted unchanged; this class reads nothing from the action.
     */
    public final GlobalAction comment;
    public final MainCommentDetailViewModel viewModel;

    /**
     * The fields keep what create() copies into each new instance.
     */
    public SubmitCommentSuspend(MainCommentDetailViewModel detailViewModel, GlobalAction globalAction, Continuation continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
        this.comment = globalAction;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; only the completion differs between instances.
        return new SubmitCommentSuspend(this.viewModel, this.comment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitCommentSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The same action object is posted on every run of an instance built from it.
        this.viewModel.getEvents().postValue(this.comment);
        return Unit.INSTANCE;
    }
}
