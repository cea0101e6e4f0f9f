/*
 * Wraps one of many Room database operations in a single Callable, picked by the integer kind and
 * fed by two untyped operands that call() casts to whatever that kind expects. Read kinds run a
 * prepared RoomSQLiteQuery and turn its first row into a scalar or a UserActivityCounter. Write
 * kinds insert entities, run a pooled one-parameter statement, or compile a DELETE with an IN
 * list, each inside a begin/success/end transaction on the owning database. The operand that holds
 * the DAO and the one that holds the payload change from kind to kind, so the kind and the operand
 * order at construction must match, or call() fails on a cast. Kind 21 keeps its query open after
 * call() and releases it only in finalize().
 */
package app.database.tasks

import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.analytics.CounterType
import app.database2.ThreadMetadataDao
import app.entity.SearchHistoryItemEntity
import app.preferences.entity.CounterEntity
import app.preferences.entity.KeyValuePair
import app.preferences.entity.NotificationEntity
import app.preferences.entity.UserActivityCounter
import app.sync2.CacheDao
import app.sync2.DaoHolder
import app.sync2.DaoRegistry
import app.sync2.DaoRegistry2
import app.sync2.FeedItemDao
import app.sync2.ListDatabaseAccess
import app.sync2.StorageHolder
import app.sync2.SyncDaoHolder
import app.sync2.ThreadCleanupDao
import app.sync2.ThreadUserDao
import app.sync2.TrackerDao
import app.sync2.TransactionWriter
import java.util.concurrent.Callable
import user.data.ActivityCounterHolder
import user.data.ConsentRepository
import user.data.CounterRepository

/**
 * Only the three secondary constructors can build an instance; the private primary constructor
 * would leave kind at 0 with both operands null.
 */
class MultiTaskCallable private constructor() : Callable<Any?> {
    /**
     * Both operands are public and mutable while kind is not, and call() reads them afresh on
     * every invocation, so a change takes effect on the next call.
     */
    var primary: Any? = null
    var secondary: Any? = null
    /**
     * Values other than 0 to 15 and 17 to 23 make call() throw IllegalStateException.
     */
    var kind: Int = 0
        private set

    constructor(kind: Int, primary: Any?, secondary: Any?) : this() {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Takes the two values in the opposite order.
    constructor(kind: Int, secondary: Any?, primary: Any?, dummy: Boolean) : this() {
        // The Boolean is never read; it only gives this overload a signature distinct from the
        // three-argument one, which takes the same types.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds kind 20 with the counter holder as primary and UNREAD_LORLAZA_NEWSLETTERS as the type
     * whose key gets bound, so callers need no kind number for it.
     */
    constructor(counterHolder: ActivityCounterHolder) : this() {
        kind = 20
        primary = counterHolder
        secondary = CounterType.UNREAD_LORLAZA_NEWSLETTERS
    }

    /**
     * A failed cast or any database error propagates to the caller; in the write kinds such an
     * error skips setTransactionSuccessful, so endTransaction rolls the change back.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 2 and 3 differ only in the DAO whose database runs the query and in
                // whether the first column is read as a String or a Long.
                val sqlQuery = secondary as RoomSQLiteQuery
                val cursor = query((primary as ThreadMetadataDao).database, sqlQuery, false)
                try {
                    // Null comes back both when the query returns no rows and when the first
                    // column of the first row is SQL NULL; further rows and columns are ignored.
                    if (cursor.moveToFirst() && !cursor.isNull(0))
                        return cursor.getString(0)
                } finally {
                    // Closing the RoomSQLiteQuery hands it back to Room's shared pool, so an
                    // instance of kind 0, 2 or 3 supports a single call().
                    cursor.close()
                    sqlQuery.close()
                }
                return null
            }
            1 -> {
                // In this kind and in kinds 4 and 8 to 15 the DAO side sits in secondary and the
                // payload in primary; kinds 0, 2, 3, 5 to 7 and 17 to 23 hold the DAO in primary.
                val holder = secondary as StorageHolder
                val db = holder.database
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back every row of the list, so a batch is stored entirely or not at all.
                db.beginTransaction()
                try {
                    holder.dao.insert(primary as List<Any>)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            // Same as kind 0, run on the DaoRegistry2 database and returning the first column as a
            // Long.
            2 -> {
                val sqlQuery = secondary as RoomSQLiteQuery
                val cursor = query((primary as DaoRegistry2).database, sqlQuery, false)
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0))
                        return cursor.getLong(0)
                } finally {
                    cursor.close()
                    sqlQuery.close()
                }
                return null
            }
            // Same as kind 2, but the query runs on the ThreadUserDao database.
            3 -> {
                val sqlQuery = secondary as RoomSQLiteQuery
                val cursor = query((primary as ThreadUserDao).database, sqlQuery, false)
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0))
                        return cursor.getLong(0)
                } finally {
                    cursor.close()
                    sqlQuery.close()
                }
                return null
            }
            4 -> {
                val access = secondary as ListDatabaseAccess
                val poolHolder = access.subscriptionAdapter
                val db = access.database
                // Kinds 4, 9, 14 and 20 borrow a precompiled statement from a shared adapter, bind
                // its single parameter at index 1 and run it in a transaction; the outer finally
                // returns the statement to the adapter even when the update throws.
                val stmt = poolHolder.acquire()
                stmt.bindString(1, primary as String)
                try {
                    db.beginTransaction()
                    try {
                        // executeUpdateDelete gives the number of changed rows, which kinds 4 and
                        // 9 return as an Int, while kinds 14 and 20 drop it and return Unit.
                        val rows = stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return rows
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    poolHolder.release(stmt)
                }
            }
            5 -> {
                val holders = secondary as List<String>
                // The SQL is built at run time because the IN list needs one placeholder per hash;
                // for three hashes appendPlaceholders adds three comma-separated question marks,
                // and the loop binds them at indexes 1, 2 and 3.
                val sql = StringBuilder("\n            DELETE FROM subscribed_keywords\n            WHERE subscribed_keywords_hash IN(")
                // SQLite accepts an empty IN list, so an empty hash list produces a statement that
                // matches and deletes no rows.
                appendPlaceholders(sql, holders.size)
                sql.append(")")
                sql.append("\n")
                sql.append("        ")
                val postponedUpdateStmt = (primary as ListDatabaseAccess).database.compileStatement(sql.toString())
                // Bind indexes start at 1 and follow list order, pairing each key with its
                // placeholder; a duplicate key simply binds the same value twice.
                var index = 1
                for (key in holders) {
                    postponedUpdateStmt.bindString(index, key)
                    index++
                }
                val db = (primary as ListDatabaseAccess).database
                // The statement is compiled and bound before the transaction opens, so only the
                // delete itself runs inside it.
                db.beginTransaction()
                try {
                    postponedUpdateStmt.executeUpdateDelete()
                    // also marks the transaction successful after the delete returns and still
                    // yields Unit, so the deleted row count is discarded.
                    return Unit.also { db.setTransactionSuccessful() }
                } finally {
                    db.endTransaction()
                }
            }
            6 -> {
                val ids = secondary as List<Number>
                // Only rows whose object type equals one of the two values in the WHERE clause and
                // whose object id is in the list are deleted.
                val sql = StringBuilder("\n            DELETE FROM rich_content\n            WHERE (rich_content_object_type = 6\n            OR rich_content_object_type = 7)\n            AND rich_content_object_id IN (")
                appendPlaceholders(sql, ids.size)
                sql.append(")")
                sql.append("\n")
                sql.append("        ")
                val postponedUpdateStmt = (primary as DaoRegistry).database.compileStatement(sql.toString())
                var index = 1
                for (id in ids) {
                    // Any Number subtype is accepted because each id is converted with toLong()
                    // before binding.
                    postponedUpdateStmt.bindLong(index, id.toLong())
                    index++
                }
                val db = (primary as DaoRegistry).database
                db.beginTransaction()
                try {
                    postponedUpdateStmt.executeUpdateDelete()
                    return Unit.also { db.setTransactionSuccessful() }
                } finally {
                    db.endTransaction()
                }
            }
            7 -> {
                val ids = secondary as List<Number>
                // The same IN-list delete as kinds 5 and 6, keyed on thread id and run on the
                // database of the TransactionWriter in primary.
                val sql = StringBuilder("\n            DELETE FROM thread_groups\n            WHERE thread_groups_thread_id IN (")
                appendPlaceholders(sql, ids.size)
                sql.append(")")
                sql.append("\n")
                sql.append("        ")
                val postponedUpdateStmt = (primary as TransactionWriter).database.compileStatement(sql.toString())
                var index = 1
                for (id in ids) {
                    postponedUpdateStmt.bindLong(index, id.toLong())
                    index++
                }
                val db = (primary as TransactionWriter).database
                db.beginTransaction()
                try {
                    postponedUpdateStmt.executeUpdateDelete()
                    return Unit.also { db.setTransactionSuccessful() }
                } finally {
                    db.endTransaction()
                }
            }
            8 -> {
                val access = secondary as FeedItemDao
                val db = access.__db
                db.beginTransaction()
                try {
                    // This kind inserts a single entity, not a list, through the feed item DAO's
                    // insert adapter.
                    access.__insertAdapterOfFeedItemEntity.insert(primary as SearchHistoryItemEntity)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            9 -> {
                // The same pooled-statement flow as kind 4, here taken from the holder's
                // sectionDao and bound to the String in primary; it returns the affected row
                // count.
                val holder = secondary as DaoHolder
                val poolHolder = holder.sectionDao
                val db = holder.database
                val stmt = poolHolder.acquire()
                stmt.bindString(1, primary as String)
                try {
                    db.beginTransaction()
                    try {
                        val rows = stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return rows
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    poolHolder.release(stmt)
                }
            }
            10 -> {
                // Kinds 9 and 10 take the same DaoHolder type, so only kind decides whether the
                // statement runs or the criteria list is inserted.
                val poolHolder = secondary as DaoHolder
                val criteriaList = primary as List<Any>
                val db = poolHolder.database
                db.beginTransaction()
                try {
                    poolHolder.criteriaDao.insert(criteriaList)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            11 -> {
                // Kinds 11, 12 and 13 repeat the list-insert pattern on three different DAOs, each
                // opening the transaction on its own database.
                val access = secondary as TrackerDao
                val db = access.database
                db.beginTransaction()
                try {
                    access.metaDao.insert(primary as List<Any>)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            12 -> {
                val access = secondary as ThreadCleanupDao
                val db = access.__db
                db.beginTransaction()
                try {
                    access.insertAdapter.insert(primary as List<Any>)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            13 -> {
                val cacheDao = secondary as CacheDao
                val db = cacheDao.database
                db.beginTransaction()
                try {
                    cacheDao.entryAdapter.insert(primary as List<Any>)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            14 -> {
                val holder = secondary as SyncDaoHolder
                val poolHolder = holder.pageDao
                val db = holder.database
                // Unlike kinds 4 and 9, this one returns Unit, so the caller cannot learn how many
                // rows the statement touched.
                val stmt = poolHolder.acquire()
                stmt.bindString(1, primary as String)
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return Unit
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    poolHolder.release(stmt)
                }
            }
            15 -> {
                // Kinds 14 and 15 share SyncDaoHolder: kind 14 runs the pooled statement from
                // pageDao, and kind 15 inserts a list through entryDao.
                val entryHolder = secondary as SyncDaoHolder
                val entries = primary as List<Any>
                val db = entryHolder.database
                db.beginTransaction()
                try {
                    entryHolder.entryDao.insert(entries)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            17 -> {
                // Kinds 17 and 18 use the same CacheDao adapter as kind 13, but with the operands
                // reversed: the DAO is in primary and the NotificationEntity list or single entity
                // is in secondary.
                val notificationDao = primary as CacheDao
                val entities = secondary as List<NotificationEntity>
                val db = notificationDao.database
                db.beginTransaction()
                try {
                    notificationDao.entryAdapter.insert(entities)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            18 -> {
                val repo = primary as CacheDao
                val entity = secondary as NotificationEntity
                val db = repo.database
                db.beginTransaction()
                try {
                    repo.entryAdapter.insert(entity)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            19 -> {
                // Inserts one CounterEntity through the repository's adapter in a transaction of
                // its own.
                val repo = primary as CounterRepository
                val entity = secondary as CounterEntity
                val db = repo.database
                db.beginTransaction()
                try {
                    repo.insertAdapter.insert(entity)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            20 -> {
                val ctrHolder = primary as ActivityCounterHolder
                val poolHolder = ctrHolder.updateAdapter
                val db = ctrHolder.database
                val stmt = poolHolder.acquire()
                // This is the only operand in any kind that may be null; a null type binds SQL
                // NULL as the first parameter instead of a key.
                val keyInput = secondary as CounterType?
                val keyValue: String? = keyInput?.key
                if (keyValue == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, keyValue)
                }
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return Unit
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    poolHolder.release(stmt)
                }
            }
            21 -> {
                val ctrHolder = primary as ActivityCounterHolder
                val sqlQuery = secondary as RoomSQLiteQuery
                // The query is not closed in this kind, only the cursor, so the same instance can
                // be called again; finalize() releases the query.
                val cursor = query(ctrHolder.database, sqlQuery, false)
                try {
                    // Both column indexes are looked up before the cursor moves, so a query that
                    // lacks either column throws IllegalArgumentException even when it returns no
                    // rows.
                    val nameIdx = getColumnIndexOrThrow(cursor, "user_activity_counter_name")
                    val valueIdx = getColumnIndexOrThrow(cursor, "user_activity_counter_counter")
                    // Only the first row is read; an empty result gives null.
                    if (!cursor.moveToFirst()) return null
                    val keyStr: String?
                    if (cursor.isNull(nameIdx)) {
                        keyStr = null
                    } else {
                        keyStr = cursor.getString(nameIdx)
                    }
                    val type: CounterType?
                    if (keyStr != null) {
                        // first throws NoSuchElementException when no CounterType key equals the
                        // stored name, so an unknown name fails rather than yielding null.
                        type = CounterType.entries.first { it.key == keyStr }
                    } else {
                        type = null
                    }
                    // A NULL name leaves type null and ends in the IllegalStateException below, so
                    // a counter is returned only for a row with a known type.
                    if (type != null) {
                        val count = cursor.getInt(valueIdx)
                        return UserActivityCounter(type, count)
                    } else {
                        throw IllegalStateException("Expected NON-NULL 'com.pelnono.sharedpreferences.database.model.UserActivityCounter', but it was NULL.")
                    }
                } finally {
                    cursor.close()
                }
            }
            22 -> {
                // Kinds 22 and 23 insert a list or a single KeyValuePair through the
                // ConsentRepository adapter, each in its own transaction.
                val keyValueHolder = primary as ConsentRepository
                val pairs = secondary as List<KeyValuePair>
                val db = keyValueHolder.database
                db.beginTransaction()
                try {
                    keyValueHolder.insertAdapter.insert(pairs)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            23 -> {
                val keyValueHolder = primary as ConsentRepository
                val pair = secondary as KeyValuePair
                val db = keyValueHolder.database
                db.beginTransaction()
                try {
                    keyValueHolder.insertAdapter.insert(pair)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            // Kind 16 and the text precomputation of the merged class were library work
            // (androidx.loader and androidx.core), not the app's.
            else -> throw IllegalStateException("No task of kind $kind")
        }
    }

    /**
     * Runs when the garbage collector reclaims the instance; only kind 21 closes its query here,
     * since kinds 0, 2 and 3 already close theirs inside call().
     */
    @Throws(Throwable::class)
    fun finalize() {
        if (kind == 21) {
            (secondary as RoomSQLiteQuery).close()
        }
    }

}
