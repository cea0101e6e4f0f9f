/*
 * Stores badge records and counts badge rows by id on a Room database. insertAll writes a batch in
 * one transaction through insertAdapter, and countById runs a parameterised count query and reads
 * its single column.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.util.query

class BadgeDao2(__db: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase

    @JvmField
    val insertAdapter = RecordInsertionAdapter(__db, 9, false)

    @JvmField
    val deleteAdapter: TableStatement

    init {
        this.database = __db
        this.deleteAdapter = TableStatement(__db, 26)
    }

    /**
     * A null collection is ignored and no transaction is opened. Null elements are dropped first,
     * so [a, null, b] inserts two records.
     */
    fun insertAll(collection: Collection<*>?) {
        if (collection != null) {
            val iterUse = collection.filterNotNullTo(ArrayList())
            this.database.assertNotSuspendingTransaction()
            this.database.beginTransaction()
            try {
                insertAdapter.insert(iterUse)
                this.database.setTransactionSuccessful()
            } finally {
                // endTransaction commits only after setTransactionSuccessful, so an exception from
                // insert rolls back the whole batch.
                this.database.endTransaction()
            }
        }
    }

    fun countById(id: Long): Int {
        var sqlQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n            SELECT count(*) FROM badges\n            WHERE badges_id = ?\n        ", 1)
        sqlQuery.bindLong(1, id)
        this.database.assertNotSuspendingTransaction()
        val cursor = query(this.database, sqlQuery, false)
        var nValue = 0

        try {
            // If the cursor has no row, the result stays 0. The finally closes the cursor and
            // returns the query to Room's pool even when reading throws.
            if (cursor.moveToFirst()) {
                nValue = cursor.getInt(0)
            }
            return nValue
        } finally {
            cursor.close()
            sqlQuery.release()
        }
    }
}
