package app.threaddetail;

import com.pelnono.presentation.threaddetail.ScrollToNewCommentLambda;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import java.util.Collection;
import java.util.List;
import app.paging2.Failure;
import app.paging2.Success;
import app.compose.widgets.UiHelpers;

/**
 * Maps a thread detail screen to Success with a snackbar command, or Failure when the comment is
 * absent.
 */
public final class ResolveCommentSuspend extends Gf.j_2 implements Nf.e_2 {
    public Object state;
    public final long $commentId;
    public final ThreadDetailViewModel viewModel;

    public ResolveCommentSuspend(long commentId, Ef.e_2 continuation, ThreadDetailViewModel threadDetailViewModel) {
        this.$commentId = commentId;
        this.viewModel = threadDetailViewModel;
        super(2, continuation);
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 completion, Object value) {
        ResolveCommentSuspend lambda = new ResolveCommentSuspend(this.$commentId, completion, this.viewModel);
        // The screen arrives as value and is read back as state in t().
        lambda.state = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResolveCommentSuspend) a((Ef.e_2) p2,
                (ThreadDetailScreen) p1)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        List updatedCommands;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        ThreadDetailScreen screen = (ThreadDetailScreen) this.state;
        Integer indexOfComment = ScrollToNewCommentLambda.indexOfComment(screen.viewState, this.$commentId);
        // The comment is not in the view state, so no command is added.
        if (indexOfComment == null) {
            return new Failure(Af.l.a);
        }
        ThreadDetailEventWrapper item = ScrollToNewCommentLambda.buildCommentPostedSnackbar(this.viewModel, indexOfComment.intValue(), this.$commentId);
        List commands = screen.commands;
        if (commands != null) {
            // Appends to existing commands rather than replacing them.
            updatedCommands = Bf.l.D0((Collection) commands, item);
        } else {
            // A null command list starts a new single item list.
            updatedCommands = UiHelpers.singletonListOf(item);
        }
        // Mask 13 keeps the fields it marks as defaulted from screen, with updatedCommands
        // replacing the commands.
        return new Success(ThreadDetailScreen.copy$default(screen, null, updatedCommands, false, 13));
    }
}
