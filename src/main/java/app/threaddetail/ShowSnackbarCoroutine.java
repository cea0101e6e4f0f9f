/*
 * Shows a snackbar for one string resource on the thread detail screen. invoke builds a fresh copy
 * through create and runs invokeSuspend right away. That call wraps the message in a ViewSnackbar,
 * then ShowSnackbar, converts it with toEvent and hands it to the view model's eventLiveData. The
 * body never suspends and completes with Unit.
 */
package app.threaddetail;

import androidx.lifecycle.U_2;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.common.navigation.ShowSnackbar;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSnackbarCoroutine extends SuspendLambda implements Function2 {
    /**
     * A string resource id, turned into a ResourceId only when the body runs.
     */
    public final int $messageResId;
    public final ThreadDetailViewModel this$0;

    public ShowSnackbarCoroutine(ThreadDetailViewModel threadDetailViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
        this.$messageResId = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the view model and message id into a new instance for each launch.
        return new ShowSnackbarCoroutine(this.this$0, this.$messageResId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSnackbarCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows before the snackbar is built.
        ResultKt.throwOnFailure(obj);

        // Read as a field, whereas the other coroutines here reach the events live data through
        // getEventsLiveData.
        U_2 liveData = this.this$0.eventLiveData;
        ResourceId resourceId = new ResourceId(this.$messageResId);
        // Uses the same elevation resource as the subscription snackbars.
        Integer num = R.dimen.deal_thread_detail_snackbar_elevation;
        // The event goes out through l only after toEvent wraps the ShowSnackbar command.
        liveData.l(showSnackbarHost.ErrorReporter.toEvent(new ShowSnackbar(new ViewSnackbar(resourceId, -1, null, num, 4))));
        return Unit.INSTANCE;
    }
}
