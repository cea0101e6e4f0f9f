/*
 * Coroutine step that turns a visible GlobalError into an error screen on the main comment detail
 * view model. The ErrorState pairs the error's message text with a back button whose label is the
 * empty_button_back string and whose action is a ThreadDetailSupplier for the view model. When the
 * error is not visible, nothing changes.
 */
package app.threaddetail;

import app.compose.widgets.ComposeSupport;
import app.display.RegularItem;
import app.display.ResourceId;
import app.state.GlobalError;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import com.tippingcanoe.hukd.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

public final class ShowEmptyButtonContinuation extends SuspendLambda implements Function2 {
    public final GlobalError emptyState;
    public final MainCommentDetailViewModel viewModel;

    public ShowEmptyButtonContinuation(Continuation completion, MainCommentDetailViewModel viewModel, GlobalError emptyState) {
        super(2, completion);
        this.emptyState = emptyState;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        GlobalError globalError = this.emptyState;
        return new ShowEmptyButtonContinuation(completion, this.viewModel, globalError);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowEmptyButtonContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GlobalError emptyState = this.emptyState;
        // An invisible error leaves both the UI state and the collector job as they are.
        if (emptyState.isVisible()) {
            MainCommentDetailViewModel viewModel = this.viewModel;
            ErrorState errorState = new ErrorState(ComposeSupport.toErrorMessageText(emptyState), new RegularItem(new ResourceId(R.string.empty_button_back), new ThreadDetailSupplier(viewModel, 3)));
            viewModel.mutableUiState.i(errorState);
            // The collector is cancelled only after the error state has been pushed; a null job is
            // simply skipped.
            Job eventLoopJob = viewModel.jobs.commentDetailCollector;
            if (eventLoopJob != null) {
                eventLoopJob.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
