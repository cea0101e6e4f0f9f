/*
 * Loader that fetches a thread's status through ThreadStatusRepository in a blocking coroutine on
 * the IO dispatcher and reports the outcome as arg:status. On success it also checks that the
 * thread's type matches the type id the caller expected; on failure it writes the error message
 * into the arguments.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.common.user.PepperThread;
import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.ui.actions.ErrorUtils;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import app.loaders.base.Loader;

import app.threads.ThreadStatusRepository;
import app.threads.ThreadStatusSuspendLambda;

public final class ThreadStatusTask extends Loader {
    public final ThreadStatusRepository repository;
    public long threadId = -1;
    public long threadTypeId = -1;

    public ThreadStatusTask(Context cxt, Bundle bundle, ThreadStatusRepository threadStatusRepository) {
        super(cxt, bundle);
        this.repository = threadStatusRepository;
    }

    @Override
    public final Object compute() {
        AbstractTask result;
        try {
            result = (AbstractTask) BuildersKt.runBlocking(
                    Dispatchers.getIO(),
                    new ThreadStatusSuspendLambda(this.repository, this.threadId, null));
        } catch (InterruptedException e) {
            // An interrupted load ends as a cancelled one (as BundleLoader's).
            throw new androidx.core.os.OperationCanceledException(e.getMessage());
        }

        int errorCode;

        if (result instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) result);
        }

        // e.g. expected type 3 and returned type 5 replace status 1 with ErrorUtils' code for type
        // 5; -1 on either side skips the check.
        if (errorCode == 1) {
            long resultThreadTypeId = ((PepperThread) ((Success) result).value).threadType.id;
            if (resultThreadTypeId != -1 && this.threadTypeId != -1 && this.threadTypeId != resultThreadTypeId) {
                errorCode = ErrorUtils.errorCodeFor(resultThreadTypeId);
            }
        } else {
            // Only failures get an error message; a type mismatch sets just the status.
            ComposeSupport.putErrorMessage(this.arguments, (Failure) result);
        }

        this.arguments.putInt("arg:status",  errorCode);
        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.threadId = bundle.getLong("arg:thread_id", -1);
        // -1 when absent, which turns off the type check.
        this.threadTypeId = bundle.getLong("arg:thread_type_id", -1);
    }
}
