package app.database2

import com.pelnono.database.PepperDatabase_Impl

class BannerMaintenanceDao(db: PepperDatabase_Impl) {

    val db: w2.u_2 = db
    val insertAdapter = InsertAdapter(db, 21)
    val deleteAdapter = SharedStatement(db, 10)

    fun deleteAllBanners(): Int {
        db.b()
        val statement = deleteAdapter.a()
        try {
            db.c()
            try {
                // The return inside the try still lets both finally blocks run before the value
                // leaves the method.
                val _result = statement.c()
                db.t()
                return _result
            } finally {
                db.n()
            }
        } finally {
            // The statement is released even when the calls above throw.
            deleteAdapter.i(statement)
        }
    }

}
