/*
 * Routes a map to one of four ThreadDetailsDao fill functions by a fixed index. Index 0 fills
 * users, 1 voucher labels and 2 merchants, and any other value fills groups.
 */
package app.database2

import java.util.HashMap

/**
 * Fills one relation map of [ThreadDetailsDao], chosen by [index].
 */
class ThreadDetailsMapLoader(val dao: ThreadDetailsDao, val index: Int) : (HashMap<*, *>) -> Unit {

    override fun invoke(map: HashMap<*, *>) {
        // Negative or out-of-range indices never fail here, because they all fall through to the
        // groups branch.
        when (index) {
            0 -> ThreadDetailsDao.fillUsersMap(dao, map)
            1 -> ThreadDetailsDao.fillVoucherLabelsMap(dao, map)
            2 -> ThreadDetailsDao.fillMerchantsMap(dao, map)
            else -> ThreadDetailsDao.fillGroupsMap(dao, map)
        }
    }
}
