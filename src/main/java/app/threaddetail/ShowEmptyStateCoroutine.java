/*
 * Switches the thread detail screen to an error view for one GlobalError. When
 * shouldDeleteLocalData is true, it turns the error into message text and adds a back button. It
 * then publishes the pair as an ErrorState view state and stops the collector's load job. The
 * coroutine does not suspend and completes with Unit in both branches.
 */
package app.threaddetail;

import kotlinx.coroutines.Job;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.state.GlobalError;
import app.display.RegularItem;
import app.display.ResourceId;
import app.compose.widgets.ComposeSupport;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowEmptyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GlobalError $emptyState;
    public final ThreadDetailViewModel this$0;

    public ShowEmptyStateCoroutine(Continuation continuation, ThreadDetailViewModel threadDetailViewModel, GlobalError globalError) {
        super(2, continuation);
        this.$emptyState = globalError;
        this.this$0 = threadDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        GlobalError globalError = this.$emptyState;
        // The constructor takes the continuation first, unlike the other coroutines in this
        // package, so the arguments are reordered here.
        return new ShowEmptyStateCoroutine(continuation, this.this$0, globalError);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowEmptyStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws before any state is touched.
        ResultKt.throwOnFailure(obj);
        // Errors other than a thread gone (deleted or not found) are ignored entirely, so state and the comment job stay untouched.
        if (this.$emptyState.shouldDeleteLocalData()) {
            ThreadDetailViewModel threadDetailViewModel = this.this$0;
            // The message text is built from the same GlobalError that passed the check above.
            var message = ComposeSupport.toErrorMessageText(this.$emptyState);
            // The back button's label is a fixed string resource.
            ResourceId resourceId = new ResourceId(R.string.empty_button_back);
            // The back button's handler is a ThreadDetailViewModelCallback with selector 5 on the same
            // view model.
            RegularItem regularItem = new RegularItem(resourceId, (kotlin.jvm.functions.Function0<Unit>) (kotlin.jvm.functions.Function0) new ThreadDetailViewModelCallback(threadDetailViewModel, 5));

            // The error screen holds exactly one button, the back item.
            ErrorState errorState = new ErrorState(message, regularItem);

            // View state is replaced before the job is cancelled, so the screen shows the error
            // even while the load is being stopped.
            threadDetailViewModel.getMutableViewState().setValue(errorState);
            // Cancelling the collector's load job keeps it from continuing to load for a screen
            // that now shows an error.
            Job job = threadDetailViewModel.getThreadDetailFlowCollector().getLoadJob();
            // A null job means there is nothing to cancel, so this step is skipped.
            if (job != null) {
                // Passing null cancels with the default cancellation cause.
                job.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
