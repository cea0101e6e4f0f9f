package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import account.cleanup.LoadSourceContinuation;
import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.sync3.WrappedConnectionAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

/**
 * Loads the status data from the wrapped source and reports only a status code, with no payload.
 */
public final class StatusLoader extends BundleLoader {
    public final WrappedConnectionAdapter source;

    public StatusLoader(Context context, Bundle args, WrappedConnectionAdapter source) {
        super(context, args);
        this.source = source;
    }

    @Override
    public final Object loadBundle() {
        int errorCode;
        WrappedConnectionAdapter loadStatusAll = this.source;
        // Blocks the loader thread until the load finishes.
        AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadSourceContinuation(loadStatusAll, null));
        // Success maps to status 1; every other result is cast to Failure and turned into its
        // error code.
        if (task instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) task);
        }
        BaseBundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        return bundle;
    }
}
