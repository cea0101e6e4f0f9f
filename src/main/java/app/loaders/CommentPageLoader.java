/*
 * Loads one page of the users who liked a comment by blocking on a suspend use case and turns the
 * outcome into a status code in the result Bundle. The page and comment id come from the
 * arguments. loadBundle wraps them in a params object and runs GetCommentLikerListSuspendLambda
 * with runBlocking on the loader's own thread.
 */
package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.List;

import app.comment2.GetCommentLikerListSuspendLambda;
import app.comment2.GetCommentLikerListUseCase;
import app.comment2.GetCommentLikerListUseCaseParams;
import app.compose.widgets.ComposeSupport;
import app.model.CommentLikerListId;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

public final class CommentPageLoader extends BundleLoader {
    public final GetCommentLikerListUseCase repository;
    public int page = 1;
    public long commentId = -1L;

    public CommentPageLoader(Context context, Bundle args, GetCommentLikerListUseCase repository) {
        super(context, args);
        this.repository = repository;
    }

    @Override
    public final void readArguments(Bundle args) {
        // Missing keys fall back to page 1 and comment id -1, the same values the fields start
        // with.
        this.page = args.getInt("arg:page", 1);
        this.commentId = args.getLong("arg:comment_id", -1L);
    }

    @Override
    public final Object loadBundle() {
        int errorCode;
        GetCommentLikerListUseCaseParams loadParams = new GetCommentLikerListUseCaseParams(new CommentLikerListId(this.commentId), this.page);
        GetCommentLikerListUseCase getCommentLikerListUseCase = this.repository;
        AbstractTask task;
        try {
            task = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new GetCommentLikerListSuspendLambda(getCommentLikerListUseCase, loadParams));
        } catch (InterruptedException e) {
            // An interrupted load ends as a cancelled one (as UserMessagingStatusLoader's).
            throw new android.os.OperationCanceledException(e.getMessage());
        }
        // Success gives status 1. Any other result is treated as a Failure and mapped by
        // ComposeSupport.getErrorCode.
        if (task instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) task);
        }
        BaseBundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        // Success is checked again. A non-empty list returns with status 1, while a null or empty
        // list falls through and has its status overwritten with 2.
        if (task instanceof Success) {
            List list = (List) ((Success) task).value;
            if (list != null && !list.isEmpty()) {
                return bundle;
            }
            // An empty page is reported with status 2
            bundle.putInt("arg:status", 2);
        }
        return bundle;
    }
}
