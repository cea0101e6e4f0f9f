/*
 * Adapts one of three ThreadRelationsDao2 fetches to a one-argument function: variant 0 fills the
 * map with thread reminders, 1 with users, and any other value with voucher labels.
 */
package app.database2

import java.util.HashMap

class ChunkedLoadCallback(
    val owner: ThreadRelationsDao2,
    val variant: Int,
) : Function1<HashMap<*, *>, Unit> {
    override fun invoke(map: HashMap<*, *>) {
        when (variant) {
            0 -> owner.fetchThreadRemindersRelation(map as HashMap<Long, app.entity.ThreadReminderEntity?>)
            1 -> owner.fetchUsersRelation(map as HashMap<Long, app.model2.UserLight?>)
            else -> owner.fetchVoucherLabelRelation(map as HashMap<String, app.entity.VoucherLabelEntity?>)
        }
    }
}
