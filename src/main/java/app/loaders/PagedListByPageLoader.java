package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import account.cleanup.FetchListLambda;
import account.cleanup.FetchListParams;
import app.compose.widgets.ComposeSupport;
import app.loading.Loader;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import reminder.ReminderDataSource;

/**
 * Loader that fetches one page of reminders; it mirrors PagedListLoader.
 */
public final class PagedListByPageLoader extends Loader {

    public final ReminderDataSource reminderDataSource;

    public int page;

    public PagedListByPageLoader(Context paramContext, Bundle paramBundle, ReminderDataSource reminderDataSource) {
        super(paramContext, paramBundle);

        this.reminderDataSource = reminderDataSource;
        this.page = 1;
    }

    @Override
    public Object loadInBackground() {
        AbstractTask fetchTask = (AbstractTask) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                new FetchListLambda(this.reminderDataSource, new FetchListParams(this.page), null)
        );

        // Written first, so the empty-page check below can overwrite it.
        int syncStatus = fetchTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) fetchTask);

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
        this.page = paramBundle.getInt("arg:page", 1);
    }
}
