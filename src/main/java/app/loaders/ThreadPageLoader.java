/*
 * Loads one page of a thread's additional info by blocking on ThreadAdditionalInfoRepository
 * through ThreadAdditionalInfoContinuation, then sets "arg:status" to 1, 2 or an error code. The
 * thread id, the additional-info id and the page come from the arguments. They are combined into a
 * ThreadAdditionalInfoId and a params object.
 */
package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.List;

import app.common.user.ThreadAdditionalInfoContinuation;
import app.common.user.ThreadAdditionalInfoParams;
import app.common.user.ThreadAdditionalInfoRepository;
import app.compose.widgets.ComposeSupport;
import app.model.ThreadAdditionalInfoId;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

public final class ThreadPageLoader extends BundleLoader {
    public long additionalInfoId;
    public final ThreadAdditionalInfoRepository repository;
    public int page;
    public long threadId;

    public ThreadPageLoader(Context context, Bundle args, ThreadAdditionalInfoRepository repository) {
        super(context, args);
        // These start values match the readArguments defaults: page 1 and both ids -1.
        this.page = 1;
        this.additionalInfoId = -1L;
        this.threadId = -1L;
        this.repository = repository;
    }

    @Override
    public final void readArguments(Bundle args) {
        this.threadId = args.getLong("arg:thread_id", -1L);
        this.additionalInfoId = args.getLong("arg:thread_additional_info_id", -1L);
        this.page = args.getInt("arg:page", 1);
    }

    @Override
    public final Object loadBundle() {
        int errorCode;
        // Both ids go into one ThreadAdditionalInfoId. With every argument missing, that is (-1,
        // -1) on page 1.
        ThreadAdditionalInfoParams loadParams = new ThreadAdditionalInfoParams(new ThreadAdditionalInfoId(this.threadId, this.additionalInfoId), this.page);
        ThreadAdditionalInfoRepository threadAdditionalInfoRepository = this.repository;
        AbstractTask task;
        try {
            task = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ThreadAdditionalInfoContinuation(threadAdditionalInfoRepository, loadParams, null));
        } catch (InterruptedException e) {
            // An interrupted load ends as a cancelled one (as CommentPageLoader's).
            throw new android.os.OperationCanceledException(e.getMessage());
        }
        // A result that is not a Success is cast to Failure and mapped by
        // ComposeSupport.getErrorCode.
        if (task instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) task);
        }
        BaseBundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        // Success is checked again. A non-empty list returns with status 1, while a null or empty
        // list falls through and gets status 2.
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
