package app.database2

import com.pelnono.database.PepperDatabase_Impl
import app.model2.NotificationPayloadType
import app.entity.NotificationPayloadEntity

class NotificationSourceDao(db: PepperDatabase_Impl) {

    val db: w2.u_2 = db
    val insertAdapter = InsertAdapter(db, 20)
    val deleteStatement = SharedStatement(db, 7)
    val updateByIdStatement = SharedStatement(db, 8)
    val updateAllStatement = SharedStatement(db, 9)

    fun updateAll(type: NotificationPayloadType) {
        db.b()
        val statement: D2.j_2 = updateAllStatement.a()
        // The mapping is exhaustive, so a new enum constant fails to compile until it is added
        // here. The stored text is spelled out, so renaming a constant does not change what is
        // written.
        statement.h(
            1, when (type) {
                NotificationPayloadType.UNSET -> "UNSET"
                NotificationPayloadType.STACK -> "STACK"
                NotificationPayloadType.NOTIFICATION_PAYLOAD -> "NOTIFICATION_PAYLOAD"
            }
        )

        try {
            db.c()

            try {
                statement.c()
                db.t()
            } finally {
                db.n()
            }
        } finally {
            // The statement goes back to its holder even when the calls above throw.
            updateAllStatement.i(statement)
        }
    }

    fun update(id: String, type: NotificationPayloadType) {
        db.b()
        val statement: D2.j_2 = updateByIdStatement.a()
        statement.h(
            1, when (type) {
                NotificationPayloadType.UNSET -> "UNSET"
                NotificationPayloadType.STACK -> "STACK"
                NotificationPayloadType.NOTIFICATION_PAYLOAD -> "NOTIFICATION_PAYLOAD"
            }
        )
        // Parameter 1 is the type and parameter 2 the id; this binding order must match the
        // statement's SQL.
        statement.h(2, id)
        try {
            db.c()
            try {
                statement.c()
                db.t()
            } finally {
                db.n()
            }
        } finally {
            updateByIdStatement.i(statement)
        }
    }

    fun insert(entity: NotificationPayloadEntity) {
        db.b()
        db.c()

        try {
            insertAdapter.o(entity)
            db.t()
        } finally {
            db.n()
        }
    }
}
