/*
 * Writes threads to the shared Room database and clears them. Inserts go through one
 * ModelInsertionAdapter in a single blocking transaction, and deleteAll runs the statement held in
 * __preparedStmtOfDeleteAll3 and returns the number of rows removed.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ThreadDao(pepperDatabase_Impl: PepperDatabase_Impl) {
  val __db: RoomDatabase
  val __insertionAdapterOfThreadEntity1: ModelInsertionAdapter
  val __preparedStmtOfDeleteAll2: CleanupStatement
  val __preparedStmtOfDeleteAll3: CleanupStatement
  init {
    this.__db = pepperDatabase_Impl
    this.__insertionAdapterOfThreadEntity1 = ModelInsertionAdapter(
      pepperDatabase_Impl,
      13
    )
    this.__preparedStmtOfDeleteAll2 = CleanupStatement(
      pepperDatabase_Impl,
      15
    )
    this.__preparedStmtOfDeleteAll3 = CleanupStatement(
      pepperDatabase_Impl,
      16
    )
  }
  fun deleteAll(): Int {
    this.__db.assertNotSuspendingTransaction()
    // The statement goes back through release in the outer finally even when the delete throws. An
    // exception also skips setTransactionSuccessful, so endTransaction rolls the delete back.
    val acquire: SupportSQLiteStatement = this.__preparedStmtOfDeleteAll3.acquire()
    return try {
      this.__db.beginTransaction()
      try {
        val i: Int = acquire.executeUpdateDelete()
        this.__db.setTransactionSuccessful()
        i
      } finally {
        this.__db.endTransaction()
      }
    } finally {
      this.__preparedStmtOfDeleteAll3.release(acquire)
    }
  }
  fun insertThreads(threadList: ArrayList<Any>) {
    this.__db.assertNotSuspendingTransaction()
    this.__db.beginTransaction()
    try {
      this.__insertionAdapterOfThreadEntity1.insert(threadList)
      this.__db.setTransactionSuccessful()
    } finally {
      this.__db.endTransaction()
    }
  }
  fun insertList(threadList: ArrayList<Any>?) {
    if (threadList != null) {
      // A null list is ignored, and null elements are dropped before insertThreads opens its
      // transaction.
      insertThreads(threadList.filterNotNullTo(ArrayList()))
    }
  }
}
