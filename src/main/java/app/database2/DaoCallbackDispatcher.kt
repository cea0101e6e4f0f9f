/*
 * Adapts the EntityLoaderDao fetch helpers to a single function type that takes a map, so one
 * class can serve as the callback for several relation loaders.
 */
package app.database2

import app.entity.MerchantEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import app.model2.UserLight

internal class DaoCallbackDispatcher(
    private val dao: EntityLoaderDao,
    private val dispatchIndex: Int
) : Function1<HashMap<*, *>, Unit> {
    override fun invoke(hashMap: HashMap<*, *>) {
        // Index 0 loads merchants, 1 loads users and 2 loads voucher labels. Any other value falls
        // through to thread reminders. The casts are unchecked, so the map's key and value types
        // must match the chosen loader.
        when (dispatchIndex) {
            0 -> EntityLoaderDao.fetchMerchants(dao, hashMap as HashMap<Long, MerchantEntity?>)
            1 -> EntityLoaderDao.fetchUsers(dao, hashMap as HashMap<Long, UserLight?>)
            2 -> EntityLoaderDao.fetchVoucherLabels(dao, hashMap as HashMap<String, VoucherLabelEntity?>)
            else -> EntityLoaderDao.fetchThreadReminders(dao, hashMap as HashMap<Long, ThreadReminderEntity?>)
        }
    }
}
