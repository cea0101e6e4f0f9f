/*
 * Coroutine body that asks the thread list screen to show an authentication-required snackbar with
 * a log-in button. It holds the view model and a ThreadAction. create copies both into a new
 * instance bound to a completion, and invoke runs that copy's invokeSuspend at once; it posts the
 * event and returns Unit without suspending.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.common.navigation.ShowSnackbar;
import app.core.ClickHandler;
import app.display.ActionButton;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import kotlinx.coroutines.CoroutineScope;
import com.tippingcanoe.hukd.R;
import kotlin.ResultKt;

public final class AuthRequiredJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;
    /**
     * ThreadAction that is handed unchanged to the log-in button's click handler.
     */
    public final ThreadAction filters;

    public AuthRequiredJob(ThreadAction threadAction, ThreadListViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.filters = threadAction;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new AuthRequiredJob(filters, viewModel, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((AuthRequiredJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before anything is posted.
        ResultKt.throwOnFailure(result);
        // The ClickHandler receives code 7, the view model and the stored action; postValue allows
        // any calling thread.
        viewModel.mutableOpenActions.postValue(
        new Global(new ShowSnackbar(new ViewSnackbar(new ResourceId(R.string.snackbar_authentication_required), 0, new ActionButton(new ResourceId(R.string.snackbar_action_log_in), new ClickHandler(7, viewModel, filters)), null)))
);
        return Unit.INSTANCE;
    }
}
