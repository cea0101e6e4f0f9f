package app.sync2

import com.pelnono.database.PepperDatabase_Impl

/**
 * Holds one insertion adapter and one delete statement for a single database.
 */
class TrackerDao(
    __db: PepperDatabase_Impl,
) {
    val database: w2.u_2 = __db
    val metaDao = EntityInsertionAdapter(__db, 18)
    val writer = UserDeleteStatement(__db, 0)
}
