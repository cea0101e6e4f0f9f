/*
 * Coroutine body that sets a ShowReminderCreationBottomSheet action as the value of the thread
 * detail view model's events holder. Like the other single-event continuations here, it ignores
 * the receiver given to invoke, copies only the view model and action in create, and runs to
 * completion without suspending once any failed resume result has been rethrown.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadCommentsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;
    public final ShowReminderCreationBottomSheet action;

    public ReloadCommentsContinuation(ThreadDetailViewModel viewModel, ShowReminderCreationBottomSheet action, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadCommentsContinuation(this.viewModel, this.action, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadCommentsContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEventsLiveData().setValue(action);
        return Unit.INSTANCE;
    }
}
