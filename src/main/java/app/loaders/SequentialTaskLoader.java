/*
 * Fetches keyword lists for the Subscribed, Populars and Groups feed tabs in that order, blocking
 * on each suspend call, and reports one status in "arg:status". It extends PushTokenLoader but
 * adds no tasks and overrides loadInBackground without calling the parent's version. The status is
 * 1 when the last fetch made succeeded, otherwise that Failure's error code.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.compose.widgets.ComposeSupport;
import app.coroutine.FetchKeywordListParams;
import app.coroutine.FetchKeywordListUseCase;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.parsing.FeedTab;
import app.postdevice.LegacyPostDeviceDependencies;
import snapshot.SmileysSnapshot;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import feed.tabs.Groups;
import feed.tabs.Populars;
import feed.tabs.Subscribed;

public final class SequentialTaskLoader extends PushTokenLoader {

    public final FetchKeywordListUseCase fetchKeywordListUseCase;

    /**
     * The bundle comes last here but is passed second to the parent constructor.
     */
    public SequentialTaskLoader(Context context, LegacyPostDeviceDependencies legacyPostDeviceDependencies, FetchKeywordListUseCase fetchKeywordListUseCase, Bundle paramBundle) {
        super(context, paramBundle, legacyPostDeviceDependencies);
        this.fetchKeywordListUseCase = fetchKeywordListUseCase;
    }

    @Override
    public void addTasks(Context paramContext, SmileysSnapshot paramMultiSource) {}

    @Override
    public Bundle loadInBackground() {
        FeedTab[] feedTabs = new FeedTab[]{Subscribed.INSTANCE, Populars.INSTANCE, Groups.INSTANCE};

        // Fetch each tab in turn and stop at the first failure
        AbstractTask abstractTask = null;
        // The loop bound matches the three tabs above, so adding a tab means changing both.
        for (int i = 0; i < 3; i++) {
            // The check runs at the top of the next pass, so a failure at one tab keeps its result
            // and skips the later tabs; e.g. Populars failing means Groups is never fetched and
            // Populars' error code is reported.
            if (abstractTask instanceof Failure) break;

            FetchKeywordListParams params = new FetchKeywordListParams(feedTabs[i]);
            try {
                abstractTask = (AbstractTask) BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> fetchKeywordListUseCase.fetchKeywords(params, continuation)
                );
            } catch (InterruptedException e) {
                // An interrupted load ends as a cancelled one (as PagedListLoader's).
                throw new android.os.OperationCanceledException(e.getMessage());
            }
        }

        // After the loop abstractTask holds the last fetch's result, and the cast expects a
        // non-Success to be a Failure.
        int sequentialStatus = abstractTask instanceof Success ? 1 : ComposeSupport.getErrorCode(((Failure) abstractTask));
        this.bundle.putInt("arg:status", sequentialStatus);
        return this.bundle;
    }
}
