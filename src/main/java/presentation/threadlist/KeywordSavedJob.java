/*
 * Coroutine body that posts a keyword-saved snackbar, with no action button, on the view model's
 * mutableOpenActions. create makes a fresh instance that holds the same view model for the given
 * continuation, and invoke runs it straight away. The body posts once and returns Unit without
 * suspending.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import app.common.navigation.ShowSnackbar;
import kotlinx.coroutines.CoroutineScope;
import com.tippingcanoe.hukd.R;
import kotlin.ResultKt;

public final class KeywordSavedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * View model whose mutableOpenActions receives the snackbar.
     */
    public final ThreadListViewModel viewModel;

    public KeywordSavedJob(ThreadListViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new KeywordSavedJob(viewModel, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((KeywordSavedJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result, so nothing is posted in that case.
        ResultKt.throwOnFailure(result);
        // The null action button leaves the snackbar with only its message; postValue lets this
        // run off the main thread.
        viewModel.mutableOpenActions.postValue(
        new Global(new ShowSnackbar(new ViewSnackbar(new ResourceId(R.string.popover_keyword_saved_message), 0, null, null))));
        return Unit.INSTANCE;
    }
}
