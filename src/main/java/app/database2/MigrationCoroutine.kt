/*
 * Captures two DAOs, a factory, a voucher label store, an id and a thread with its related user,
 * group, user list, merchant and voucher label, and exposes them as a suspending function with no
 * arguments. Nothing runs on construction. Each call forwards every captured value to
 * DestinationFieldTypeParser.entryFunction.
 */
package app.database2

import app.entity.GroupEntity
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.VoucherLabelEntity
import app.model2.UserLight
import app.parser.DestinationFieldTypeParser

/**
 * Suspending block that hands all captured DAOs and entities to [DestinationFieldTypeParser.entryFunction].
 */
class ThreadDetailsTransactionBlock(
    val dao: ThreadDetailsDao,
    val threadGroupDao: ThreadGroupDao,
    val groupDao: GroupDao,
    val viewModelFactory: ViewModelFactory,
    val voucherLabelStore: VoucherLabelStore,
    val id: Long,
    val thread: ThreadEntity,
    val user: UserLight,
    val group: GroupEntity,
    val users: List<UserLight>,
    val merchant: MerchantEntity,
    val voucherLabel: VoucherLabelEntity,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Arguments are passed by position in constructor order, so adding or reordering a
        // property means changing this call to match entryFunction's parameter order.
        DestinationFieldTypeParser.entryFunction(
            dao,
            threadGroupDao,
            groupDao,
            viewModelFactory,
            voucherLabelStore,
            id,
            thread,
            user,
            group,
            users,
            merchant,
            voucherLabel
        )
    }
}
