/*
 * Coroutine step that looks up a posted comment's position in a MainCommentDetailScreen and turns
 * it into a screen update. invoke casts its first argument to the screen, create stores it in
 * value, and invokeSuspend reads it back, so value is only set on the copy made by create. A
 * missing position yields Failure(Unit); a found one yields Success wrapping the result of
 * ThreadActionHelper.applyPosition.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;
import com.pelnono.presentation.threaddetail.ShowCommentPostedAction;
import com.pelnono.presentation.threaddetail.ThreadActionHelper;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadCommentPositionContinuation extends SuspendLambda implements Function2 {
    /**
     * Receiver passed to create; holds the screen that invokeSuspend works on.
     */
    public Object value;
    public final long postId;
    public final MainCommentDetailViewModel viewModel;

    public LoadCommentPositionContinuation(long postId, Continuation completion, MainCommentDetailViewModel viewModel) {
        super(2, completion);
        this.postId = postId;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        LoadCommentPositionContinuation continuation = new LoadCommentPositionContinuation(this.postId, completion, this.viewModel);
        continuation.value = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver of any other type throws ClassCastException here, before any work starts.
        MainCommentDetailScreen screen = (MainCommentDetailScreen) obj;
        return ((LoadCommentPositionContinuation) create(screen, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainCommentDetailScreen screen = (MainCommentDetailScreen) this.value;
        Integer position = ShowCommentPostedAction.findPosition(screen.viewState, this.postId);
        if (position == null) {
            return new Failure(Unit.INSTANCE);
        }
        return new Success(ThreadActionHelper.applyPosition(screen, ShowCommentPostedAction.createPositionInput(this.viewModel, position.intValue(), this.postId)));
    }
}
