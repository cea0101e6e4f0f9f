/*
 * Offers two entry points that each switch to the provider's default dispatcher and run a prepared
 * block there. run builds TuplePair from the constructor's values, while runWithTracker takes most
 * of its inputs per call.
 */
package app.sync2

import app.paging2.Marker
import app.database2.StatisticsDao
import app.database2.VoucherLabelStore
import app.flow2.CoroutineDispatcherProvider
import app.common.user.ThreadFullData as ThreadError
import kotlinx.coroutines.withContext

/**
 * Runs [TuplePair] or [SubmissionFormTracker] on the provider's dispatcher.
 */
internal class TransactionJob(
    private val cache: DaoRegistry,
    private val voucherLabels: VoucherLabelStore,
    private val statistics: StatisticsDao,
    private val dispatchers: CoroutineDispatcherProvider,
    private val threadError: ThreadError,
) {
    suspend fun run() {
        val ctx = dispatchers.getDefault()
        withContext(ctx, TuplePair(threadError, cache, voucherLabels, statistics))
    }

    /**
     * Of the constructor's values, only dispatchers is used here, both to switch context and as an
     * argument to SubmissionFormTracker.
     */
    suspend fun runWithTracker(
        marker: Marker,
        balance: ItemDao,
        maturedBalance: BalanceStore,
        sharedPreferences: List<Any?>,
    ) {
        val ctx = dispatchers.getDefault()
        withContext(ctx, SubmissionFormTracker(marker, balance, maturedBalance, dispatchers, sharedPreferences))
    }
}
