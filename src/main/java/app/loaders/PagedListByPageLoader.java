/*
 * Fetches one page from a PageDataSource by blocking on its suspend fetchPage call and reports the
 * outcome in "arg:status". The status is 1 for a non-empty successful page, 2 for a successful
 * empty page, and the Failure's error code otherwise. page starts at 1 and is replaced by
 * readArguments.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import app.compose.widgets.ComposeSupport;
import app.loading.Loader;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.support.PageDataSource;

/**
 * Loader that fetches one page of a server list (the followed users); it mirrors PagedListLoader.
 */
public final class PagedListByPageLoader extends Loader {

    /**
     * Any PageDataSource; only fetchPage is called on it.
     */
    public final PageDataSource reminderDataSource;

    /**
     * 1-based page number passed to fetchPage.
     */
    public int page;

    public PagedListByPageLoader(Context paramContext, Bundle paramBundle, PageDataSource reminderDataSource) {
        super(paramContext, paramBundle);

        this.reminderDataSource = reminderDataSource;
        this.page = 1;
    }

    @Override
    public Object loadInBackground() {
        AbstractTask fetchTask;
        try {
            // runBlocking holds the loader thread until fetchPage completes.
            fetchTask = (AbstractTask) BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> this.reminderDataSource.fetchPage(this.page, c)
            );
        } catch (InterruptedException e) {
            // An interrupted wait surfaces as a cancelled load.
            throw new android.os.OperationCanceledException(e.getMessage());
        }

        // E.g. a Success with three items gives 1; a Failure gives its error code, with the cast
        // expecting the result to be Success or Failure.
        int syncStatus = fetchTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) fetchTask);

        // Written first and overwritten below only for an empty successful page; a null payload
        // keeps 1.
        this.bundle.putInt("arg:status", syncStatus);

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
