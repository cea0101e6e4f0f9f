/*
 * Collects fifteen dependencies, including the nullable count, and hands them unchanged to an
 * AdditionalInfoContinuation. It then runs that object as the block of withContext on the
 * provider's default dispatcher. Nothing is read or changed here.
 */
package app.sync2

import app.common.Options
import app.config.AppConfig
import app.paging2.Marker
import app.database2.EntryDao
import app.database2.LinkDao
import app.database2.RecordDao
import app.database2.StatisticsDao
import app.database2.VoucherLabelStore
import app.flow2.CoroutineDispatcherProvider
import app.common.user.ThreadFullData as ThreadError
import kotlinx.coroutines.withContext

/**
 * Runs [AdditionalInfoContinuation] on the provider's dispatcher.
 */
internal class ExportJob(
    private val options: Options,
    private val config: AppConfig,
    private val threadError: ThreadError,
    private val entryDao: EntryDao,
    private val statistics: StatisticsDao,
    private val recordDao: RecordDao,
    private val linkDao: LinkDao,
    private val voucherLabels: VoucherLabelStore,
    private val marker: Marker,
    private val itemDao: ItemDao,
    private val cache: DaoRegistry,
    private val syncStore: SyncStore,
    private val balanceStore: BalanceStore,
    private val dispatchers: CoroutineDispatcherProvider,
    private val count: Int?,
) {
    suspend fun run() {
        val ctx = dispatchers.getDefault()
        // The continuation object is the withContext block, so run suspends its caller until the
        // block finishes. The arguments go in the order its constructor takes them, and the result
        // is dropped.
        withContext(
            ctx,
            AdditionalInfoContinuation(
                options, config, threadError, entryDao, statistics, recordDao, linkDao,
                voucherLabels, marker, itemDao, cache, syncStore, balanceStore, dispatchers, count,
            ),
        )
    }
}
