/*
 * Three classes each hold every input for one persistence call in their constructor and pass them
 * along from a suspending run(), with no other state between calls. BatchRunner turns its optional
 * content into lists before one thread insert on daoRegistry. HistoryPageTask and FeedSyncTask
 * pass their fields unchanged to HistorySync.loadHistoryPage and FeedSync.syncFeed.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.database2.SearchHistoryDao
import app.database2.StatisticsDao
import database.ThreadMetadataDao
import app.entity.CountryEntity
import app.entity.MerchantEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.ThreadMetadata
import app.threads.list.HistoryItem
import history.HistoryState
import app.model.SortDirection
import persistence.FeedSync
import persistence.HistorySync
import app.database2.VoucherLabelStore
import app.paging2.Marker

public class BatchRunner(private val daoRegistry: DaoRegistry, private val thread: ThreadEntity, private val metadata: ThreadMetadata, private val first: RichContentEntity, private val second: RichContentEntity, private val listA: List<*>?, private val listB: List<*>?, private val merchant: MerchantEntity?, private val listC: List<*>?, private val country: CountryEntity?, private val listD: List<*>?, private val listE: List<*>?) {
    public suspend fun run() {
        // The two rich contents go in as a mutable list, first before second.
        val c = arrayListOf(first, second)
        // A nullable merchant becomes an empty or one-element list, so a null merchant inserts no
        // merchant content; country is handled the same way.
        val merchantContents = listOfNotNull(merchant)
        // A null listC becomes an empty list, as do listD and listE below.
        val l = listC ?: emptyList<Any?>()
        val countryContents = listOfNotNull(country)
        val l2 = listD ?: emptyList<Any?>()
        val l3 = listE ?: emptyList<Any?>()
        // listA and listB are passed as they are and may still be null here, unlike the other
        // lists.
        daoRegistry.insertThread(thread, metadata, c, listA, listB, merchantContents, l, countryContents, l2, l3)
    }
}

public class HistoryPageTask(private val itemDao: ItemDao, private val statisticsDao: StatisticsDao, private val marker: Marker, private val searchHistoryDao: SearchHistoryDao, private val metadataDao: ThreadMetadataDao, private val dispatcherProvider: CoroutineDispatcherProvider, private val voucherLabelStore: VoucherLabelStore, private val historyItem: HistoryItem?, private val historyId: String?, private val cursor: String?, private val sortDirection: SortDirection?, private val limit: Int?) {
    public suspend fun run() {
        HistorySync.loadHistoryPage(itemDao, statisticsDao, marker, searchHistoryDao, metadataDao, dispatcherProvider, voucherLabelStore, historyItem, historyId, cursor, sortDirection, limit)
    }
}

/**
 * Unlike HistoryPageTask, this forwards a HistoryState instead of a history id and cursor.
 */
public class FeedSyncTask(private val feedItemDao: FeedItemDao, private val marker: Marker, private val itemDao: ItemDao, private val searchHistoryDao: SearchHistoryDao, private val metadataDao: ThreadMetadataDao, private val statisticsDao: StatisticsDao, private val dispatcherProvider: CoroutineDispatcherProvider, private val voucherLabelStore: VoucherLabelStore, private val historyState: HistoryState?, private val historyItem: HistoryItem?, private val sortDirection: SortDirection?, private val limit: Int?) {
    public suspend fun run() {
        FeedSync.syncFeed(feedItemDao, marker, itemDao, searchHistoryDao, metadataDao, statisticsDao, dispatcherProvider, voucherLabelStore, historyState, historyItem, sortDirection, limit)
    }
}
