/*
 * Builds a fixed set of TableInserter and TableStatement helpers over one database when
 * constructed, and exposes that database so callers can open Room transactions on it. replaceAll
 * wraps a ReplaceCallable that holds this registry and runs it in one transaction. CacheWriteJob
 * reaches the same path either through replaceAll or by building its own callable against the
 * registry's database.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.database2.TableStatement
import com.pelnono.database.PepperDatabase_Impl

/**
 * Registry of DAO helpers bound to one database.
 */
class DaoRegistry(__db: PepperDatabase_Impl) {
    /**
     * The same instance as the constructor argument, held as RoomDatabase; replaceAll and
     * CacheWriteJob pass it to CoroutinesRoom.execute.
     */
    val database: RoomDatabase = __db

    /**
     * Every helper is created eagerly, once per registry, each bound to the same database with its
     * own integer argument.
     */
    val transform22: TableInserter = TableInserter(__db, 22)
    val transform23: TableInserter = TableInserter(__db, 23)
    val transform24: TableInserter = TableInserter(__db, 24)
    val transform25: TableInserter = TableInserter(__db, 25)
    val transform26: TableInserter = TableInserter(__db, 26)
    val transform27: TableInserter = TableInserter(__db, 27)
    val transform28: TableInserter = TableInserter(__db, 28)
    val transform29: TableInserter = TableInserter(__db, 29)
    val clickListener: TableStatement = TableStatement(__db, 0)

    val transform16: TableInserter = TableInserter(__db, 16)
    val transform17: TableInserter = TableInserter(__db, 17)
    val transform18: TableInserter = TableInserter(__db, 18)
    val transform19: TableInserter = TableInserter(__db, 19)
    val transform20: TableInserter = TableInserter(__db, 20)
    val transform21: TableInserter = TableInserter(__db, 21)

    val elevation16: TableStatement = TableStatement(__db, 16)
    val elevation17: TableStatement = TableStatement(__db, 17)
    val elevation18: TableStatement = TableStatement(__db, 18)
    val elevation19: TableStatement = TableStatement(__db, 19)
    val elevation20: TableStatement = TableStatement(__db, 20)
    val elevation21: TableStatement = TableStatement(__db, 21)
    val elevation22: TableStatement = TableStatement(__db, 22)
    val elevation23: TableStatement = TableStatement(__db, 23)
    val elevation24: TableStatement = TableStatement(__db, 24)

    /**
     * Kotlin runs initializers and init blocks in textual order, so this statement is built after
     * every property above.
     */
    init {
        // Created for its side effects only; the instance is not kept.
        TableStatement(__db, 25)
    }

    /**
     * Runs a [ReplaceCallable] for [items] and [deleteIds] inside a Room transaction.
     */
    suspend fun replaceAll(
        items: List<Any?>,
        deleteIds: List<Any?>,
    ) {
        // The callable gets this registry, so it reaches the helpers above through it.
        val callable = ReplaceCallable(this, items, deleteIds, 0)
        val db = database
        // Passing true runs the callable inside a transaction, so its writes commit together; run
        // suspends until it ends.
        CoroutinesRoom.execute(db, true, callable)
    }
}
