/*
 * Saves every part of one threadError result and then reloads history, as one fixed sequence of
 * suspending calls. Each step is awaited before the next starts. The thread detail and feed items
 * are saved first. The update summary, entries, feed entries and related entries follow, all keyed
 * by threadError.timestamp.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.database2.BannerMaintenanceDao
import app.database2.SearchHistoryDao
import app.database2.SearchSuggestionDisplayDao
import app.database2.StatisticsDao
import database.ThreadMetadataDao
import app.threads.list.HistoryItem
import app.model.SortDirection
import persistence.HistorySync
import app.database2.VoucherLabelStore
import app.common.user.ThreadFullData as ThreadError
import app.paging2.Marker

class SyncPipeline(private val sortDirection: SortDirection, private val historyItem: HistoryItem?, private val threadError: ThreadError, private val metadataDao: ThreadMetadataDao, private val bannerDao: BannerMaintenanceDao, private val statisticsDao: StatisticsDao, private val searchHistoryDao: SearchHistoryDao, private val suggestionDao: SearchSuggestionDisplayDao, private val voucherLabelStore: VoucherLabelStore, private val marker: Marker, private val daoRegistry: DaoRegistry, private val itemDao: ItemDao, private val feedItemDao: FeedItemDao, private val dispatcherProvider: CoroutineDispatcherProvider, private val limit: Int?) {
    public suspend fun run() {
        daoRegistry.saveThreadDetail(suggestionDao, bannerDao, dispatcherProvider, threadError)
        // The history state comes from threadError, not from a constructor field.
        feedItemDao.saveFeedItems(marker, itemDao, searchHistoryDao, metadataDao, statisticsDao, dispatcherProvider, voucherLabelStore, threadError.historyState)
        // Steps 111 to 114 use the same timestamp, so their rows line up for one fetch.
        daoRegistry.saveUpdateSummary(dispatcherProvider, threadError.timestamp, threadError.updateSummary)
        daoRegistry.saveEntries(dispatcherProvider, threadError.timestamp, threadError.entries)
        daoRegistry.saveFeedEntries(threadError.timestamp, voucherLabelStore, marker, feedItemDao, dispatcherProvider, threadError.feedEntries)
        daoRegistry.saveRelatedEntries(threadError.timestamp, voucherLabelStore, marker, dispatcherProvider, threadError.relatedEntries)
        // A local copy lets the id be read once; when historyItem is null the id passed below is
        // null too.
        val item = historyItem
        // History reloads last, after every save above has returned. limit may be null.
        HistorySync.loadHistory(itemDao, statisticsDao, marker, searchHistoryDao, metadataDao, dispatcherProvider, voucherLabelStore, historyItem, item?.id, sortDirection, limit)
    }
}
