/*
 * Coroutine body that clears the restore position held in the main comment detail view model's
 * loaded state. invoke() builds a fresh instance through create() bound to the given continuation
 * and runs invokeSuspend() with Unit. The body reads uiState and writes back a copy only when the
 * current value is a LoadedThreadState; any other value, null included, is left as it is. It never
 * suspends and always returns Unit.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

public final class ClearErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainCommentDetailViewModel viewModel;

    public ClearErrorSuspend(MainCommentDetailViewModel detailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = detailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; only the captured view model is carried into the new
        // instance.
        return new ClearErrorSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearErrorSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LoadedThreadState loadedThreadState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the state is never touched in that case.
        ResultKt.throwOnFailure(result);
        MainCommentDetailViewModel detailViewModel = this.viewModel;
        Object resultState = detailViewModel.getUiState().getValue();
        // A null or non-loaded value leaves loadedThreadState null, which skips the write below.
        if ((resultState instanceof LoadedThreadState)) {
            loadedThreadState = (LoadedThreadState) resultState;
        } else {
            loadedThreadState = null;
        }
        if (loadedThreadState != null) {
            // Only positionToRestoreAfterBottomGapClick is replaced (null); the other fields keep their values.
            detailViewModel.getUiState().setValue(loadedThreadState.copy(loadedThreadState.getContent(), loadedThreadState.getThreadData(), loadedThreadState.getMainCommentCanReply(), null, loadedThreadState.getScrollToTopAfterSkeleton(), loadedThreadState.getItemToDisplay()));
        }
        return Unit.INSTANCE;
    }
}
