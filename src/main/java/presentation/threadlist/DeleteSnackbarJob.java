/*
 * Coroutine body that shows an undo snackbar after a thread is unsaved or its reminder is removed.
 * It captures the view model, the thread, a FromList source, reminder params and a date; create
 * copies all five into a new instance, and invoke runs it at once. invokeSuspend picks the message
 * from the thread type and the source flag, builds an undo button, and posts the snackbar without
 * suspending.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.common.navigation.ShowSnackbar;
import app.display.ActionButton;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import app.auth.flow.FromList;
import reminder.ThreadReminderParams;
import app.thread.display.ThreadDisplay;
import app.thread.display.ThreadInfo;
import app.compose.lambdas.ActionLambda;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.thread.ThreadType;
import com.tippingcanoe.hukd.R;
import kotlin.ResultKt;

public final class DeleteSnackbarJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;
    public final ThreadDisplay thread;
    public final FromList source;
    public final ThreadReminderParams params;
    /**
     * Untyped value that is handed only to the undo action.
     */
    public final java.lang.Object date;

    public DeleteSnackbarJob(ThreadListViewModel threadListViewModel, ThreadDisplay threadDisplay, FromList fromList, ThreadReminderParams threadReminderParams, java.lang.Object date, Continuation completion) {
        super(2, completion);
        this.viewModel = threadListViewModel;
        this.thread = threadDisplay;
        this.source = fromList;
        this.params = threadReminderParams;
        this.date = date;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new DeleteSnackbarJob(viewModel, thread, source, params, date, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DeleteSnackbarJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Discussion threads always get discussion_unsaved; for any other type, removeReminder
        // chooses reminders_deletion over deal_unsaved. For example, a deal with removeReminder
        // true shows reminders_deletion. The cast requires thread to also be a ThreadInfo.
        ResourceId message = new ResourceId(((ThreadInfo) this.thread).getThreadType() == ThreadType.DISCUSSION ? R.string.discussion_unsaved : this.source.removeReminder ? R.string.reminders_deletion : R.string.deal_unsaved);
        // The undo ActionLambda receives the params, the view model, the date and code 1.
        ViewSnackbar snackbar = new ViewSnackbar(message, 0, new ActionButton(new ResourceId(R.string.snackbar_action_undo), new ActionLambda(this.params, this.viewModel, this.date, 1)), null);
        // postValue allows this to run off the main thread.
        viewModel.mutableOpenActions.postValue(
        new Global(new ShowSnackbar(snackbar))
);
        return Unit.INSTANCE;
    }
}
