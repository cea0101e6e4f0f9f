/*
 * Fetches one page from the supplied PageDataSource by blocking on its suspend fetchPage call and
 * writes a single status to the bundle. A non-empty successful page gives 1, an empty one gives 2,
 * and a failure gives the Failure's error code. The page number comes from "arg:page" and falls
 * back to 1.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.compose.widgets.ComposeSupport;
import app.loading.Loader;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.support.PageDataSource;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class PagedListLoader extends Loader {

    /**
     * Only fetchPage is called on this source.
     */
    public final PageDataSource source;

    /**
     * 1-based page number passed to fetchPage.
     */
    public int page;

    public PagedListLoader(Context paramContext, Bundle paramBundle, PageDataSource source) {
        super(paramContext, paramBundle);

        this.source = source;
        this.page = 1;
    }

    @Override
    public Object loadInBackground() {
        AbstractTask fetchTask;
        try {
            fetchTask = (AbstractTask) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, c) -> this.source.fetchPage(this.page, c)
            );
        } catch (InterruptedException e) {
            // An interrupted load ends as a cancelled one (as BundleLoader's).
            throw new android.os.OperationCanceledException(e.getMessage());
        }

        // E.g. a Success holding five items gives 1; any non-Success is cast to Failure for its
        // error code.
        int postStatus = fetchTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) fetchTask);

        // A null payload on success leaves this 1; only an empty list changes it to 2.
        this.bundle.putInt("arg:status", postStatus);

        if (fetchTask instanceof Success) {
            List payload = (List) ((Success) fetchTask).value;

            // An empty page is reported with status 2
            if (payload != null && payload.isEmpty())
                this.bundle.putInt("arg:status", 2);
        }

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // Defaults to 1 when "arg:page" is absent.
        this.page = paramBundle.getInt("arg:page", 1);
    }
}
