/*
 * Coroutine body that asks the thread list screen to show an account-activation snackbar with an
 * activate button. invoke uses create to build a fresh copy bound to the given continuation, then
 * runs that copy's invokeSuspend at once. The body never suspends, so it finishes in that single
 * call and returns Unit.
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
import kotlinx.coroutines.CoroutineScope;
import com.tippingcanoe.hukd.R;
import kotlin.ResultKt;

public final class ActivationRequiredJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;

    public ActivationRequiredJob(ThreadListViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new ActivationRequiredJob(viewModel, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The scope is only cast and then ignored by create; the new copy runs the body, not this
        // instance.
        return ((ActivationRequiredJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result, so nothing is posted in that case.
        ResultKt.throwOnFailure(result);
        // postValue lets this run off the main thread; the button's action gets the view model
        // together with code 1.
        viewModel.mutableOpenActions.postValue(
        new Global(new ShowSnackbar(new ViewSnackbar(new ResourceId(R.string.snackbar_account_activation_required), 0, new ActionButton(new ResourceId(R.string.snackbar_action_activate), new ViewModelAction(viewModel, 1)), null)))
);
        return Unit.INSTANCE;
    }
}
