/*
 * Runs one task chosen by an integer kind against a payload object, so a single Callable type can
 * be handed to an executor for many different jobs. Kind 7 runs the payload as a Runnable. Every
 * other kind casts the payload to a DAO or repository, acquires its prepared statement, executes
 * it inside a transaction and releases it. The caller must pair each kind with a payload of the
 * matching type, or call throws ClassCastException.
 */
package app.database.query

import app.database2.DestinationUrlDao
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.ThreadListDao2
import app.database2.TierLevelInfoDao
import app.sync2.CacheDao
import app.sync2.ListDatabaseAccess
import java.util.concurrent.Callable
import user.data.ConsentRepository
import user.data.CounterRepository

class MultiTaskCallable : Callable<Any?> {

    /**
     * Selects the branch in call and is fixed at construction, so an instance always performs the
     * same task.
     */
    @JvmField
    val kind: Int

    /**
     * Read only when call runs, so a value assigned after construction but before execution is the
     * one that gets cast and used.
     */
    @JvmField
    var payload: Any? = null

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The return type is Any? because the branches yield null, Unit or a boxed Int row count,
     * depending on kind.
     */
    override fun call(): Any? {
        // Kinds 0 to 6 of the merged class were library work (measurement, ads, view snapshots and
        // the Iterable SDK's auth-token callable); kinds 8 to 16 are the DAOs' statements.
        return when (kind) {
            // Runs the Runnable on whichever thread invokes call, then returns null.
            7 -> {
                (payload as Runnable).run()
                null
            }
            8 -> {
                val dao = payload as ThreadListDao2
                val statement = dao.deleteAdapter
                val database = dao.database
                // Each acquire must be matched by a release, and the outer finally guarantees that
                // release even when beginTransaction or the update throws.
                val stmt = statement.acquire()
                try {
                    // beginTransaction sits inside the outer try, so a failure to open the
                    // transaction still releases the statement.
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        // Marking success before endTransaction is what commits the change; if
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls back.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                // The affected-row count is discarded, so callers of this kind receive Unit.
                Unit
            }
            // Follows the same acquire, transaction and release order as kind 8, but the row count
            // becomes the result.
            9 -> {
                val dao = payload as DestinationUrlDao
                val statement = dao.__preparedStmtOfInvalidate
                val database = dao.__db
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        // The last expression of the try block is the value of the branch; the
                        // finally blocks run afterwards without changing it, so deleting 3 rows
                        // makes call return a boxed 3.
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            // Kinds 10 through 13 repeat kind 9 against other DAOs, and each returns the count
            // from executeUpdateDelete.
            10 -> {
                val dao = payload as KeywordDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            11 -> {
                val dao = payload as KeywordListDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            12 -> {
                val dao = payload as TierLevelInfoDao
                val statement = dao.statement
                // Here the database is read from a property named db, which is the only difference
                // from kinds 10 and 11.
                val database = dao.db
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            13 -> {
                val dao = payload as ListDatabaseAccess
                val statement = dao.listAdapter
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            // Kinds 14 and 15 follow kind 8: the update commits inside a transaction, the row
            // count is dropped and Unit is returned.
            14 -> {
                val dao = payload as CacheDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                Unit
            }
            15 -> {
                val dao = payload as CounterRepository
                val statement = dao.updateAdapter
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                Unit
            }
            else -> {
                // Kind 16, and any other value not matched above, including 0 to 6, reaches this
                // branch and needs a ConsentRepository payload.
                val dao = payload as ConsentRepository
                val statement = dao.deleteAdapter
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                // Returning Unit matches kinds 8, 14 and 15, so callers of this branch cannot tell
                // how many rows were affected.
                Unit
            }
        }
    }
}
