/*
 * Builds ThreadUpdateParams from the thread id and the update id and blocks on
 * DeleteThreadUpdateUseCase through ThreadLoadContinuation. It then writes the status into the
 * result Bundle and, for a Failure, the message through ComposeSupport.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.compose.widgets.ComposeSupport;
import app.forum.DeleteThreadUpdateUseCase;
import app.forum.ThreadLoadContinuation;
import app.forum.ThreadUpdateParams;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

/**
 * Deletes the update given by a thread update id, and on failure returns the error message as well
 * as the code.
 */
public final class ThreadUpdateLoader extends BundleLoader {
    public final DeleteThreadUpdateUseCase deleteThreadUpdate;
    public long threadId;
    public long threadUpdateId;

    public ThreadUpdateLoader(Context context, Bundle args, DeleteThreadUpdateUseCase deleteThreadUpdate) {
        super(context, args);
        // Both ids start at -1, and readArguments falls back to -1 for missing keys, so an absent
        // id reaches the use case as -1.
        this.threadId = -1L;
        this.threadUpdateId = -1L;
        this.deleteThreadUpdate = deleteThreadUpdate;
    }

    @Override
    public final void readArguments(Bundle args) {
        this.threadId = args.getLong("arg:thread_id", -1L);
        args.getLong("arg:thread_type_id", -1L);
        this.threadUpdateId = args.getLong("arg:thread_update_id", -1L);
    }

    @Override
    public final Object loadBundle() throws InterruptedException {
        int errorCode;
        ThreadUpdateParams threadUpdateParams = new ThreadUpdateParams(this.threadId, this.threadUpdateId);
        DeleteThreadUpdateUseCase processor = this.deleteThreadUpdate;
        // Unlike the page loaders, an InterruptedException here is not turned into
        // OperationCanceledException but thrown from loadBundle.
        AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ThreadLoadContinuation(processor, threadUpdateParams, null));
        if (task instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) task);
        }
        Bundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        // The message is added only for a Failure. After a success, this method puts only
        // "arg:status" with 1.
        if (task instanceof Failure) {
            ComposeSupport.putErrorMessage(bundle, (Failure) task);
        }
        return bundle;
    }
}
