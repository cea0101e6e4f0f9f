package app.database2

import com.pelnono.database.PepperDatabase_Impl

class ThreadDao(pepperDatabase_Impl: PepperDatabase_Impl) {
  val __db: w2.u_2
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
    this.__db.b()
    val acquire: D2.j_2 = this.__preparedStmtOfDeleteAll3.a()
    return try {
      this.__db.c()
      try {
        val i: Int = acquire.c()
        this.__db.t()
        i
      } finally {
        this.__db.n()
      }
    } finally {
      this.__preparedStmtOfDeleteAll3.i(acquire)
    }
  }
  /**
   * All threads are written in one transaction; the end call runs even on failure, so nothing is
   * committed without the success mark.
   */
  fun insertThreads(threadList: ArrayList<Any>) {
    this.__db.b()
    this.__db.c()
    try {
      this.__insertionAdapterOfThreadEntity1.n(threadList)
      this.__db.t()
    } finally {
      this.__db.n()
    }
  }
  /**
   * A null list is ignored; otherwise it is copied before insertion.
   */
  fun insertList(threadList: ArrayList<Any>?) {
    if (threadList != null) {
      insertThreads(Bf.l.o0(threadList))
    }
  }
}
