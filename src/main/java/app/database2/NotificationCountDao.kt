/*
 * Holds one shared statement, which count() acquires on each call and releases in a finally, so a
 * failing transaction still returns it to be reused. The rows-affected figure comes from
 * executeUpdateDelete and is 0 when nothing matched.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl

class NotificationCountDao(
    private val __db: PepperDatabase_Impl,
) {
    private val __countStatement = SearchAndThreadCleanupStatement(__db, 9)

    /**
     * Runs the statement in a transaction and returns the number of rows it affected.
     */
    fun count(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __countStatement.acquire()
        try {
            __db.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __countStatement.release(_stmt)
        }
    }
}
