package app.database2

import com.pelnono.database.PepperDatabase_Impl

class TierLevelInfoMaintenanceDao(db: PepperDatabase_Impl) {

    val db: w2.u_2 = db
    val deleteStatement = TableStatement(db, 28)

    fun deleteAll(): Int {

        db.b()

        val statement: D2.j_2 = deleteStatement.a()

        val result: Int

        try {
            db.c()

            try {
                // The result is assigned inside the try. If any call throws, the exception
                // propagates after both finally blocks and nothing is returned.
                result = statement.c()

                db.t()

            } finally {
                db.n()
            }

        } finally {
            // The statement is released on every path, including failure.
            deleteStatement.i(statement)
        }

        return result
    }

}
