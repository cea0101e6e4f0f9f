/*
 * Coroutine body that shows an undo snackbar after a pinned thread is hidden. create copies the
 * view model and thread into a new instance, and invoke runs its invokeSuspend immediately. The
 * body picks a message by thread type, attaches an undo button tied to the thread, and sets the
 * snackbar on mutableOpenActions without suspending.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.core.ClickHandler;
import app.display.ActionButton;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import app.common.navigation.ShowSnackbar;
import app.thread.display.ThreadInfo;
import kotlinx.coroutines.CoroutineScope;
import com.tippingcanoe.hukd.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

public final class PinStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;
    /**
     * Thread whose type chooses the message; the undo handler also receives it.
     */
    public final ThreadInfo thread;

    public PinStateJob(ThreadListViewModel viewModel, ThreadInfo thread, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.thread = thread;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new PinStateJob(viewModel, thread, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((PinStateJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int messageId;
        // message depends on the thread type's ordinal
        switch (thread.getThreadType().ordinal()) {
            // Ordinals 0, 1 and 4 share the deal message; for example, ordinal 4 gives
            // pinned_deal_hidden.
            case 0:
            case 1:
            case 4:
                messageId = R.string.pinned_deal_hidden;
                break;
            case 2:
                messageId = R.string.pinned_discussion_hidden;
                break;
            case 3:
                messageId = R.string.pinned_feedback_hidden;
                break;
            // Any ordinal of 5 or more throws, so a new thread type needs its own case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        ResourceId message = new ResourceId(messageId);
        // The undo ClickHandler receives code 6, the view model and the thread.
        ViewSnackbar snackbar = new ViewSnackbar(message, 0, new ActionButton(new ResourceId(R.string.snackbar_action_undo), new ClickHandler(6, viewModel, thread)), null);
        // setValue, unlike the postValue used by the other jobs, has to be called on the main
        // thread, as LiveData requires.
        viewModel.mutableOpenActions.setValue(
        new Global(new ShowSnackbar(snackbar))
);
        return Unit.INSTANCE;
    }
}
