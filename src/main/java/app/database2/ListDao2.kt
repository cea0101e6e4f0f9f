/*
 * Inserts lists into the shared Room database through one MultiTableInsertAdapter, dropping null
 * elements and writing the whole batch in a single blocking transaction.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class ListDao2(pepperDatabase_Impl: PepperDatabase_Impl) {
  val __db: RoomDatabase
  val __insertionAdapterOfListEntity: MultiTableInsertAdapter
  init {
    this.__db = pepperDatabase_Impl
    this.__insertionAdapterOfListEntity =
      MultiTableInsertAdapter(pepperDatabase_Impl, 0)
  }
  fun insertListList(listList: ArrayList<Any>?) {
    if (listList != null) {
      // A null argument does nothing, and filtering into a copy leaves the caller's list
      // untouched.
      val copy: ArrayList<Any> = listList.filterNotNullTo(ArrayList())
      val db: RoomDatabase = this.__db
      db.assertNotSuspendingTransaction()
      db.beginTransaction()
      try {
        this.__insertionAdapterOfListEntity.insert(copy)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  }

}
