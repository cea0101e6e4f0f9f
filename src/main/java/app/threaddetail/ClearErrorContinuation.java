/*
 * Coroutine body that checks the main comment detail view model's UI state and, when it currently
 * holds a LoadedThreadState, writes back a copy with the scroll-to-top-after-skeleton flag turned
 * off; any other state is left untouched. invoke builds a fresh instance through create, bound to
 * the same view model, and runs invokeSuspend once; it has no suspension point, so it completes in
 * a single step.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainCommentDetailViewModel viewModel;

    public ClearErrorContinuation(MainCommentDetailViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearErrorContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearErrorContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, before any state is read or written.
        ResultKt.throwOnFailure(obj);
        MainCommentDetailViewModel viewModel = this.viewModel;
        Object value = viewModel.getUiState().getValue();
        // Any state other than LoadedThreadState, including null, becomes null here, so the write
        // below is skipped.
        if (!(value instanceof LoadedThreadState)) {
            value = null;
        }
        LoadedThreadState loadedThreadState = (LoadedThreadState) value;
        if (loadedThreadState != null) {
            // Only scrollToTopAfterSkeleton is replaced (false); the other fields keep their values.
            LoadedThreadState copy = loadedThreadState.copy(loadedThreadState.getContent(), loadedThreadState.getThreadData(), loadedThreadState.getMainCommentCanReply(), loadedThreadState.getPositionToRestoreAfterBottomGapClick(), false, loadedThreadState.getItemToDisplay());
            viewModel.getUiState().setValue(copy);
        }
        return Unit.INSTANCE;
    }
}
