/*
 * Coroutine body that looks up the index of an item id in a MainCommentDetailScreen's viewState
 * and returns a paging task. If the id is not found, the task is a Failure carrying Unit.
 * Otherwise it is a Success carrying the screen updated with an action built for that index. The
 * screen arrives as the first argument and is kept by create, and invoke hands the task back to
 * its caller.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import com.pelnono.presentation.threaddetail.ShowCommentReadyAction;
import com.pelnono.presentation.threaddetail.ThreadActionHelper;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

public final class ResolveIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final long itemId;
    public final MainCommentDetailViewModel viewModel;

    /**
     * The parameters come in the order id, continuation, view model, unlike the view-model-first
     * constructors of the other coroutines here.
     */
    public ResolveIndexCoroutine(long commentId, Continuation continuation, MainCommentDetailViewModel presentation) {
        super(2, continuation);
        this.itemId = commentId;
        this.viewModel = presentation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResolveIndexCoroutine coroutine = new ResolveIndexCoroutine(itemId, continuation, viewModel);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainCommentDetailScreen screen = (MainCommentDetailScreen) obj;
        // Returns the body's result, the Failure or Success task, rather than Unit.
        return ((ResolveIndexCoroutine) create(screen, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AbstractTask task;
        ItemSource viewState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        MainCommentDetailScreen receiver2 = (MainCommentDetailScreen) result;

        viewState = receiver2.viewState;
        long id = this.itemId;
        Integer index = ShowCommentReadyAction.findIndex(viewState, id);

        // A null index means findIndex found no match for the id; in that case no action is built
        // and no updated screen is produced.
        if (index == null) {
            Unit unit = Unit.INSTANCE;
            task = new Failure(unit);
        } else {
            int intValue = index;
            MainCommentDetailScreen updated = ThreadActionHelper.applyAction(receiver2,
                    ShowCommentReadyAction.buildAction(viewModel, intValue, id));

            task = new Success(updated);
        }
        return task;
    }
}
