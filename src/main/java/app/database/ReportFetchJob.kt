/*
 * Converts a single thread into its thread, user, group, merchant and voucher label rows and
 * writes them through one threadDetailsDao.upsert call. It is used as a suspend function of a
 * DatabaseContext, which supplies the DAOs.
 */
package app.database

import app.entity.VoucherLabelEntity
import app.mapping.account.toMerchantEntity
import app.mapping.account.toUserProfileEntity
import app.mapping.group.toGroupEntity
import app.mapping.relation.toGroupLinkEntities
import app.mapping.thread.toThreadEntity
import app.common.user.RegularThread as CommentFilter

internal class ReportFetchJob(
    private val comment: CommentFilter
) : suspend (DatabaseContext) -> Unit {

    override suspend fun invoke(source: DatabaseContext) {
        val threadDetailsDao = source.threadDetailsDao
        val threadId = comment.id
        val threadEntity = comment.toThreadEntity()
        val merchantProfile = comment.user.toUserProfileEntity()
        val groupEntity = comment.toGroupEntity()
        val groupEntities = comment.toGroupLinkEntities()
        val merchant = comment.merchant?.toMerchantEntity()
        // The voucher label row is built only when the thread has one; otherwise null is passed
        // on.
        val voucherLabelEntity = comment.voucherLabel?.let {
            VoucherLabelEntity(it.label, it.voucherId)
        }

        // The thread id is passed alongside the entities, together with the voucher label, stats,
        // relation and state DAOs.
        threadDetailsDao.upsert(
            source.voucherLabelDao,
            source.threadStatsDao,
            source.threadRelationDao,
            source.threadStateDao,
            threadId,
            threadEntity,
            merchantProfile,
            groupEntity,
            groupEntities,
            merchant,
            voucherLabelEntity
        )
    }
}
