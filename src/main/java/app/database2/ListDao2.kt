package app.database2

import com.pelnono.database.PepperDatabase_Impl

class ListDao2(pepperDatabase_Impl: PepperDatabase_Impl) {
  val __db: w2.u_2
  val __insertionAdapterOfListEntity: MultiTableInsertAdapter
  init {
    this.__db = pepperDatabase_Impl
    this.__insertionAdapterOfListEntity =
      MultiTableInsertAdapter(pepperDatabase_Impl, 0)
  }
  /**
   * A null list is ignored; otherwise a copy is written in a single transaction, so a failure
   * leaves no partial insert.
   */
  fun insertListList(listList: ArrayList<Any>?) {
    if (listList != null) {
      val copy: ArrayList<Any> = Bf.l.o0(listList)
      val db: w2.u_2 = this.__db
      db.b()
      db.c()
      try {
        this.__insertionAdapterOfListEntity.n(copy)
        db.t()
      } finally {
        db.n()
      }
    }
  }

}
