/*
 * Coroutine step that turns a ThreadDetailScreen into a Success with a comment-posted snackbar
 * command appended, or a Failure when the comment isn't found. The screen comes in as the first
 * argument of invoke(), is stored in state by create() and read back in invokeSuspend(). The
 * lookup uses ScrollToNewCommentLambda.indexOfComment over the screen's viewState; a null index
 * ends the step with a Failure carrying Unit.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.pelnono.presentation.threaddetail.ScrollToNewCommentLambda;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.List;
import app.paging2.Failure;
import app.paging2.Success;
import app.compose.widgets.UiHelpers;

public final class ResolveCommentSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the screen for one run; stays null until create() sets it.
     */
    public Object state;
    public final long $commentId;
    public final ThreadDetailViewModel viewModel;

    public ResolveCommentSuspend(long commentId, Continuation continuation, ThreadDetailViewModel threadDetailViewModel) {
        super(2, continuation);
        this.$commentId = commentId;
        this.viewModel = threadDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResolveCommentSuspend lambda = new ResolveCommentSuspend(this.$commentId, completion, this.viewModel);
        // The screen arrives as value and is read back as state in invokeSuspend().
        lambda.state = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unlike the scope-based bodies in this package, the first argument must be a
        // ThreadDetailScreen or the cast throws ClassCastException.
        return ((ResolveCommentSuspend) create((ThreadDetailScreen) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List updatedCommands;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ThreadDetailScreen screen = (ThreadDetailScreen) this.state;
        Integer indexOfComment = ScrollToNewCommentLambda.indexOfComment(screen.viewState, this.$commentId);
        if (indexOfComment == null) {
            return new Failure(Unit.INSTANCE);
        }
        // The snackbar is built from the view model, the found index and the comment id.
        ThreadDetailEventWrapper item = ScrollToNewCommentLambda.buildCommentPostedSnackbar(this.viewModel, indexOfComment.intValue(), this.$commentId);
        List commands = screen.commands;
        // A null command list becomes a one-item list; otherwise CollectionsKt.plus returns a new
        // list with the snackbar after the existing commands.
        if (commands != null) {
            updatedCommands = CollectionsKt.plus((Collection) commands, item);
        } else {
            updatedCommands = UiHelpers.singletonListOf(item);
        }
        // The result wraps a copy of the screen that carries the extended command list.
        return new Success(ThreadDetailScreen.copy$default(screen, null, updatedCommands, false, 13));
    }
}
