package app.database2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * [MaintenanceDao] as Room generates it. The decompiled callers also reach the comment-gap
 * statements through it: [entityAdapter] removes the gaps of one comment.
 */
class MaintenanceDao_Impl(db: RoomDatabase) : MaintenanceDao {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val entityAdapter: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 3)

    private val __preparedStmtOfDeleteById: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM maintenance_jobs WHERE maintenance_jobs_id = ?"
    }

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM maintenance_jobs"
    }

    override fun deleteById(maintenanceJobId: Long) {
        database.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteById.acquire()
        _stmt.bindLong(1, maintenanceJobId)
        try {
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt)
        }
    }

    override fun deleteAll(): Int {
        database.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            database.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                return _result
            } finally {
                database.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }
}
