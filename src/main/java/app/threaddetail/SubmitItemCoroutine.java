/*
 * Coroutine body that sends a captured Action to the view model's mutableEvents and returns Unit
 * without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import actions.Action;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

public final class SubmitItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Action item;

    public final MainCommentDetailViewModel viewModel;

    /**
     * The parameters come in the order view model, then action; create passes the captured pair
     * unchanged to each new instance.
     */
    public SubmitItemCoroutine(MainCommentDetailViewModel presentation, Action action, Continuation continuation) {
        super(2, continuation);
        this.viewModel = presentation;
        this.item = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitItemCoroutine(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Every call runs the send on a new instance built by create and ignores the scope.
        SubmitItemCoroutine coroutine = (SubmitItemCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The same Action object is sent on every run, because item is final and create passes it
        // along as is.
        viewModel.mutableEvents.send(item);
        return Unit.INSTANCE;
    }
}
