/*
 * Holds seventeen data-access and helper objects and exposes loadMessagesFlow, which turns the
 * flow config returns for a user id into a mapped, de-duplicated flow. The upstream is wrapped in
 * a MessageProducerFlow in mode 1, which feeds each value through a ResolvedListMapper bound to
 * this repository. That work runs in the context from appContext.getIo(). An error thrown while
 * the flow is assembled becomes a one-item flow of Failure, while cancellation is passed through.
 */
package app.database;

import app.database2.BadgeDao;
import app.database2.BannerMaintenanceDao;
import app.database2.SearchHistoryDao;
import app.database2.SearchSuggestionDisplayDao;
import app.database2.ThreadDetailsDao;
import app.database2.UserActionDao;
import app.database2.UserBadgeDao;
import app.database2.UserProfileDao;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Failure;
import app.paging2.Marker;
import kotlinx.coroutines.flow.FlowKt;
import app.state.DefaultError;
import app.sync2.FeedItemDao;
import app.sync2.ItemDao;
import app.sync2.ItemRepository;
import app.sync2.SyncDaoHolder;
import app.sync2.ThreadCleanupDao;
import app.sync2.TransactionWriter;
import app.sync2.UserFullMetaDao;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.Flow;

public final class LorlazaRepository {
    public final CoroutineDispatcherProvider appContext;
    public final UserProfileDao config;
    public final UserFullMetaDao messageStore;
    public final UserBadgeDao sender;
    public final UserActionDao cache;
    public final ItemDao dao;
    public final ThreadCleanupDao syncStore;
    public final TransactionWriter clock;
    public final ItemRepository queryStore;
    public final ThreadDetailsDao sponsoredStore;
    public final FeedItemDao deleteStore;
    public final SearchSuggestionDisplayDao itemStore;
    public final BannerMaintenanceDao sessionStore;
    public final SearchHistoryDao syncDao;
    public final SyncDaoHolder cleanupStore;
    public final BadgeDao resourceStore;
    public final Marker logger;

    public LorlazaRepository(CoroutineDispatcherProvider appContext, UserProfileDao config, UserFullMetaDao messageStore, UserBadgeDao sender, UserActionDao cache, ItemDao dao, ThreadCleanupDao syncStore, TransactionWriter clock, ItemRepository queryStore, ThreadDetailsDao sponsoredStore, FeedItemDao deleteStore, SearchSuggestionDisplayDao itemStore, BannerMaintenanceDao sessionStore, SearchHistoryDao syncDao, SyncDaoHolder cleanupStore, BadgeDao resourceStore, Marker logger) {
        this.appContext = appContext;
        this.config = config;
        this.messageStore = messageStore;
        this.sender = sender;
        this.cache = cache;
        this.dao = dao;
        this.syncStore = syncStore;
        this.clock = clock;
        this.queryStore = queryStore;
        this.sponsoredStore = sponsoredStore;
        this.deleteStore = deleteStore;
        this.itemStore = itemStore;
        this.sessionStore = sessionStore;
        this.syncDao = syncDao;
        this.cleanupStore = cleanupStore;
        this.resourceStore = resourceStore;
        this.logger = logger;
    }

    /**
     * The try only catches exceptions thrown while the chain is built. The flows are cold, so
     * errors raised later during collection reach the collector instead of becoming a Failure.
     */
    public final Flow loadMessagesFlow(long userId) {
        Flow result;
        try {
            Flow reminderFlow = config.getUserWithDetails(userId);
            // distinctUntilChanged drops a value equal to the one just emitted, so mapped values
            // A, A, B reach the collector as A, B.
            Flow flow = FlowKt.distinctUntilChanged(new MessageProducerFlow(reminderFlow, this, 1));
            this.appContext.getClass();
            // flowOn runs the reading, mapping and de-duplication in the getIo() context, while
            // the collector keeps its own context.
            result = FlowKt.flowOn(flow, this.appContext.getIo());
        } catch (CancellationException cancellation) {
            // Cancellation must propagate, so it is rethrown before the Throwable branch can wrap
            // it as a Failure.
            throw cancellation;
        } catch (Throwable throwable) {
            Failure failure = new Failure(new DefaultError(throwable));
            result = FlowKt.flowOf(failure);
        }
        return result;
    }
}
