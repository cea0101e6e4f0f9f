/*
 * Repository over thread storage. It holds a dispatcher provider, a Marker and many DAOs, and it
 * exposes three thread operations. fetchSnapshot returns a cold flow: thread details from
 * ThreadDetailsDao, passed through a ChannelFlowCollector, with duplicates dropped, run on the io
 * dispatcher. loadSnapshot and refreshSnapshot each hand a per-thread task to
 * SafeCallsKt.writeSafely on the same io dispatcher. They return its result or the suspension
 * marker. Most DAO fields are not used by the methods shown here.
 */
package app.database;

import safecall.SafeCallsKt;
import app.cleanup.DeleteWithDependenciesDaoWrapper;
import app.database2.AdditionalInfoDao;
import app.database2.BannerDao;
import app.database2.BannerMaintenanceDao;
import app.database2.ChangeCountDao;
import app.database2.CountStatementDao;
import app.database2.CriteriaThreadListInfoDao;
import app.database2.DestinationDao;
import app.database2.EntityLoaderDao;
import app.database2.GroupDao;
import app.database2.ReminderCountDao;
import app.database2.RichContentDao;
import app.database2.ThreadImageListDao;
import app.database2.SearchHistoryDao;
import app.database2.SearchSuggestionDisplayDao;
import app.database2.StatisticsDao;
import app.database2.ThreadCleanupDao;
import app.database2.ThreadDao2;
import app.database2.ThreadDetailsDao;
import app.database2.ThreadEventDao;
import app.database2.ThreadGroupDao;
import app.database2.ThreadListDao;
import app.database2.ThreadMetadataDao;
import app.database2.ThreadRelationsDao;
import app.database2.DisclaimerDao;
import app.database2.UpdateDao;
import app.database2.VoucherLabelStore;
import app.sync2.UserFullMetaDao;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Failure;
import app.paging2.Marker;
import app.state.DefaultError;
import app.sync2.DaoRegistry;
import app.sync2.FeedItemDao;
import app.sync2.HeaderBannerMetaDao;
import app.sync2.ItemDao;
import app.sync2.ItemRepository;
import app.sync2.TrackerDao;
import app.sync2.TransactionWriter;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.concurrent.CancellationException;

public final class DataSourceRepository {
    /**
     * Supplies the io dispatcher that all three thread operations run on.
     */
    public final CoroutineDispatcherProvider client;
    public final Marker marker;
    public final ThreadListDao threadListDao;
    public final CriteriaThreadListInfoDao criteriaThreadListInfoDao;
    public final EntityLoaderDao entityLoaderDao;
    public final ThreadCleanupDao threadCleanupDao;
    public final ThreadRelationsDao threadRelationsDao;
    public final BannerDao bannerDao;
    public final CountStatementDao countStatementDao;
    public final ReminderCountDao reminderCountDao;
    public final ChangeCountDao changeCountDao;
    public final SearchHistoryDao searchHistoryDao;
    public final SearchSuggestionDisplayDao searchSuggestionDisplayDao;
    public final BannerMaintenanceDao bannerMaintenanceDao;
    public final ThreadGroupDao threadGroupDao;
    public final ThreadDetailsDao threadDetailsDao;
    public final GroupDao groupDao;
    public final ThreadDao2 threadDao2;
    public final DestinationDao destinationDao;
    public final ThreadImageListDao richContentDao2;
    public final ThreadMetadataDao threadMetadataDao;
    public final DaoRegistry daoRegistry;
    public final UserFullMetaDao userFullMetaDao;
    public final ItemDao itemDao;
    public final RichContentDao richContentDao;
    public final DisclaimerDao disclaimerDao;
    public final ThreadEventDao threadEventDao;
    public final AdditionalInfoDao additionalInfoDao;
    public final UpdateDao updateDao;
    public final TrackerDao trackerDao;
    public final TransactionWriter transactionWriter;
    public final ItemRepository itemRepository;
    public final VoucherLabelStore voucherLabelStore;
    public final DeleteWithDependenciesDaoWrapper deleteWithDependenciesDaoWrapper;
    public final HeaderBannerMetaDao headerBannerMetaDao;
    public final FeedItemDao feedItemDao;
    public final StatisticsDao statisticsDao;

    /**
     * Stores each dependency as given and does no checks of its own.
     */
    public DataSourceRepository(CoroutineDispatcherProvider client, Marker marker, ThreadListDao threadListDao, CriteriaThreadListInfoDao criteriaThreadListInfoDao, EntityLoaderDao entityLoaderDao, ThreadCleanupDao threadCleanupDao, ThreadRelationsDao threadRelationsDao, BannerDao bannerDao, CountStatementDao countStatementDao, ReminderCountDao reminderCountDao, ChangeCountDao changeCountDao, SearchHistoryDao searchHistoryDao, SearchSuggestionDisplayDao searchSuggestionDisplayDao, BannerMaintenanceDao bannerMaintenanceDao, ThreadGroupDao threadGroupDao, ThreadDetailsDao threadDetailsDao, GroupDao groupDao, ThreadDao2 threadDao2, DestinationDao destinationDao, ThreadImageListDao richContentDao2, ThreadMetadataDao threadMetadataDao, DaoRegistry daoRegistry, UserFullMetaDao userFullMetaDao, ItemDao itemDao, RichContentDao richContentDao, DisclaimerDao disclaimerDao, ThreadEventDao threadEventDao, AdditionalInfoDao additionalInfoDao, UpdateDao updateDao, TrackerDao trackerDao, TransactionWriter transactionWriter, ItemRepository itemRepository, VoucherLabelStore voucherLabelStore, DeleteWithDependenciesDaoWrapper deleteWithDependenciesDaoWrapper, HeaderBannerMetaDao headerBannerMetaDao, FeedItemDao feedItemDao, StatisticsDao statisticsDao) {
        this.client = client;
        this.marker = marker;
        this.threadListDao = threadListDao;
        this.criteriaThreadListInfoDao = criteriaThreadListInfoDao;
        this.entityLoaderDao = entityLoaderDao;
        this.threadCleanupDao = threadCleanupDao;
        this.threadRelationsDao = threadRelationsDao;
        this.bannerDao = bannerDao;
        this.countStatementDao = countStatementDao;
        this.reminderCountDao = reminderCountDao;
        this.changeCountDao = changeCountDao;
        this.searchHistoryDao = searchHistoryDao;
        this.searchSuggestionDisplayDao = searchSuggestionDisplayDao;
        this.bannerMaintenanceDao = bannerMaintenanceDao;
        this.threadGroupDao = threadGroupDao;
        this.threadDetailsDao = threadDetailsDao;
        this.groupDao = groupDao;
        this.threadDao2 = threadDao2;
        this.destinationDao = destinationDao;
        this.richContentDao2 = richContentDao2;
        this.threadMetadataDao = threadMetadataDao;
        this.daoRegistry = daoRegistry;
        this.userFullMetaDao = userFullMetaDao;
        this.itemDao = itemDao;
        this.richContentDao = richContentDao;
        this.disclaimerDao = disclaimerDao;
        this.threadEventDao = threadEventDao;
        this.additionalInfoDao = additionalInfoDao;
        this.updateDao = updateDao;
        this.trackerDao = trackerDao;
        this.transactionWriter = transactionWriter;
        this.itemRepository = itemRepository;
        this.voucherLabelStore = voucherLabelStore;
        this.deleteWithDependenciesDaoWrapper = deleteWithDependenciesDaoWrapper;
        this.headerBannerMetaDao = headerBannerMetaDao;
        this.feedItemDao = feedItemDao;
        this.statisticsDao = statisticsDao;
    }

    /**
     * Returns a flow for one thread id. Once that flow has been built, later errors during
     * collection surface to the collector, not as a Failure.
     */
    public final Flow fetchSnapshot(long threadId) {
        Flow observableFlow;
        try {
            // The upstream flow observes the stored thread with this id. Nothing is queried until
            // the returned flow is collected.
            Flow flow = this.threadDetailsDao.observeThread(threadId);
            // Class id 0 wraps each upstream value with ThreadDetailFlow. distinctUntilChanged
            // then drops a value equal to the one just before it, so repeated identical emissions
            // reach the collector only once.
            Flow j = FlowKt.distinctUntilChanged(new ChannelFlowCollector(flow, this, threadId, 0));
            CoroutineDispatcherProvider coroutineDispatcherProvider = this.client;
            // getClass() throws NullPointerException when the provider is null. A missing provider
            // then fails here and is turned into a Failure by the catch below.
            coroutineDispatcherProvider.getClass();
            // flowOn moves the upstream observation and mapping onto the io dispatcher. The
            // collector's own code still runs in the collector's context.
            observableFlow = FlowKt.flowOn(j, coroutineDispatcherProvider.getIo());
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable throwable) {
            // Failures are delivered as a flow carrying the error instead of being thrown.
            observableFlow = FlowKt.flowOf(new Failure(new DefaultError(throwable)));
        }
        // On success this is the io-bound flow. On failure it is a one-item flow holding
        // Failure(DefaultError(throwable)).
        return observableFlow;
    }

    /**
     * Passes this repository, the io dispatcher and a ThreadLoader for the thread id to
     * writeSafely. It returns whatever that call returns, which may be the suspension marker.
     */
    public final Object loadSnapshot(long threadId, ContinuationImpl continuation) {
        CoroutineDispatcherProvider coroutineDispatcherProvider = this.client;
        // Null check on the provider before its io dispatcher is read.
        coroutineDispatcherProvider.getClass();
        return SafeCallsKt.writeSafely(this, coroutineDispatcherProvider.getIo(), new ThreadLoader(threadId), continuation);
    }

    /**
     * Same path as loadSnapshot, but the task is a RefreshSnapshotContinuation built from the
     * thread id and the force flag.
     */
    public final Object refreshSnapshot(long threadId, boolean force, Continuation continuation) {
        CoroutineDispatcherProvider coroutineDispatcherProvider = this.client;
        coroutineDispatcherProvider.getClass();
        return SafeCallsKt.writeSafely(this, coroutineDispatcherProvider.getIo(), new RefreshSnapshotContinuation(threadId, force), continuation);
    }
}
