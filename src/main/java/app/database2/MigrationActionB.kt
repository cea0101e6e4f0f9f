/*
 * Routes a map to one of four ThreadRelationsDao load functions by a fixed index. Index 0 loads
 * voucher labels and 1 loads users, so the order differs from ThreadDetailsMapLoader.
 */
package app.database2

import java.util.HashMap

/**
 * Fills one relation map of [ThreadRelationsDao], chosen by [index].
 */
class ThreadRelationsMapLoader(val dao: ThreadRelationsDao, val index: Int) : (HashMap<*, *>) -> Unit {

    override fun invoke(map: HashMap<*, *>) {
        // Index 2 loads merchants, and every other value, including negatives, falls through to
        // groups.
        when (index) {
            0 -> ThreadRelationsDao.loadVoucherLabels(dao, map)
            1 -> ThreadRelationsDao.loadUsers(dao, map)
            2 -> ThreadRelationsDao.loadMerchants(dao, map)
            else -> ThreadRelationsDao.loadGroups(dao, map)
        }
    }
}
