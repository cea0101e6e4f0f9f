/*
 * Holds the database with an insertion adapter and a table statement built on it, and inserts a
 * batch inside one explicit transaction.
 */
package app.sync2

import app.database2.TableStatement
import com.pelnono.database.PepperDatabase_Impl
import app.entity.SubscribedKeywordEntity

class ItemRepository(db: PepperDatabase_Impl) {
    val database: PepperDatabase_Impl = db
    val insertAdapter = EntityInsertionAdapter(db, 27)

    val deleteAdapter = TableStatement(db, 9)

    fun insertAll(entities: ArrayList<SubscribedKeywordEntity>) {
        // If insert throws, setTransactionSuccessful is skipped and the finally block still ends
        // the transaction, so the batch is not committed.
        database.beginTransaction()
        try {
            insertAdapter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
