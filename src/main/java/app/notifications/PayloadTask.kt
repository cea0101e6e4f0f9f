package app.notifications

import android.os.AsyncTask
import android.text.TextUtils
import app.database2.AndroidTemplateNotificationDao
import app.database2.NotificationSourceDao
import app.model2.AnimationState
import storage.Database
import persistence.SqlStatement
import build.BuildType

/**
 * Background task whose operation code picks the delete: 0 deletes by unique id, any other value
 * deletes by stack. params[0] must be the id as a String.
 */
class PayloadTask(val dao: AndroidTemplateNotificationDao, val callback: NotificationSourceDao, val operation: Int) : AsyncTask<Any?, Any?, Any?>() {
    override fun doInBackground(vararg params: Any?): Any? {
        
        return when (operation) {
            0 -> {
                val id = (params as Array<String>)[0]
                // An empty or null id skips all database work but still returns true.
                if (!TextUtils.isEmpty(id)) {
                    val source: AnimationState = AnimationState.NOTIFICATION_PAYLOAD
                    // The source is reset before the delete and updated by hash after it, so the
                    // callback sees both steps around the removal.
                    callback.resetSource(source)
                    dao.deleteByUniqueId(id)
                    callback.updateSourceByHash(id, source)
                }
                true
            }
            else -> {
                val id = (params as Array<String>)[0]
                if (!TextUtils.isEmpty(id)) {
                    val source: AnimationState = AnimationState.STACK
                    callback.resetSource(source)
                    // Runs the prepared delete statement for this id inside a transaction.
                    val database: Database = dao.database
                    // Throws if called from inside a suspending transaction, so this blocking
                    // delete never nests in one.
                    database.assertNotSuspendingTransaction()
                    val statementHolder: BuildType = dao.deleteByStackStatement
                    // The acquired statement must go back to the holder even when the delete
                    // throws, hence the outer finally.
                    val statement: SqlStatement = statementHolder.acquire()
                    statement.bindString(1, id)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            // Without this call endTransaction rolls the delete back.
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statementHolder.release(statement)
                    }
                    callback.updateSourceByHash(id, source)
                }
                true
            }
        }
        
    }

}
