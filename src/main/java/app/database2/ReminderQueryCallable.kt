/*
 * Maps the rows of a thread_reminders query into ThreadReminderEntity objects for ReminderDao.
 * Kind 0 turns every row into a list, while any other kind reads only the first row and returns
 * null when there is none. Both branches look up the eight column indexes by name before reading
 * anything. Both also close the cursor and release the statement in finally, so each call ends
 * that query's use.
 */
package app.database2

import app.entity.ThreadReminderEntity
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

class ReminderQueryCallable : Callable<Any?> {
    /**
     * 0 selects the list result; every other value selects the single-row result.
     */
    public val kind: Int
    public val statement: RoomSQLiteQuery
    /**
     * Supplies the database that the query runs on.
     */
    public val owner: ReminderDao
    constructor(owner: ReminderDao, statement: RoomSQLiteQuery, kind: Int) {
        this.owner = owner
        this.statement = statement
        this.kind = kind
    }

    @Throws(Exception::class)
    public override fun call(): Any? {
        when (this.kind) {
            0 -> {
                val _result = query(this.owner.database, this.statement, false)
                try {
                    // Indexes come from column names, so the query's column order does not matter;
                    // a missing column throws IllegalArgumentException before any row is read.
                    val threadIdIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_id")
                    val dateIndex = getColumnIndexOrThrow(_result, "thread_reminders_date")
                    val titleIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_title")
                    val typeIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_type")
                    val merchantNameIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_merchant_name")
                    val imageUrlIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_image_url")
                    val priceIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_price")
                    val alarmIdIndex = getColumnIndexOrThrow(_result, "thread_reminders_alarm_id")
                    // Sized to the row count; an empty result returns an empty list, never null.
                    val reminders = ArrayList<ThreadReminderEntity>(_result.getCount())
                    while (_result.moveToNext()) {
                        val threadId = _result.getLong(threadIdIndex)
                        val date = _result.getLong(dateIndex)
                        // Title, thread id, date, type and alarm id are read without isNull
                        // checks, while merchant name, image URL and price may be NULL and become
                        // null.
                        val title: String = _result.getString(titleIndex)
                        val type = _result.getLong(typeIndex)
                        val merchantName = if (_result.isNull(merchantNameIndex)) null else _result.getString(merchantNameIndex)
                        val imageUrl = if (_result.isNull(imageUrlIndex)) null else _result.getString(imageUrlIndex)
                        val price = if (_result.isNull(priceIndex)) null else _result.getString(priceIndex)
                        val alarmId = _result.getInt(alarmIdIndex)
                        val _item = ThreadReminderEntity(threadId, date, title, type, merchantName, imageUrl, price, alarmId)
                        reminders.add(_item)
                    }
                    return reminders
                } finally {
                    // Runs on both return and exception, so the cursor is closed and the statement
                    // handed back on every path out of this branch.
                    _result.close()
                    this.statement.release()
                }
            }
            else -> {
                val _result = query(this.owner.database, this.statement, false)
                try {
                    val threadIdIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_id")
                    val dateIndex = getColumnIndexOrThrow(_result, "thread_reminders_date")
                    val titleIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_title")
                    val typeIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_type")
                    val merchantNameIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_merchant_name")
                    val imageUrlIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_image_url")
                    val priceIndex = getColumnIndexOrThrow(_result, "thread_reminders_thread_price")
                    val alarmIdIndex = getColumnIndexOrThrow(_result, "thread_reminders_alarm_id")
                    var reminder: ThreadReminderEntity? = null
                    // moveToFirst is false on an empty result, which leaves reminder null; any
                    // rows after the first are ignored.
                    if (_result.moveToFirst()) {
                        val threadId = _result.getLong(threadIdIndex)
                        val date = _result.getLong(dateIndex)
                        val title: String = _result.getString(titleIndex)
                        val type = _result.getLong(typeIndex)
                        val tmpThreadMerchantName = if (_result.isNull(merchantNameIndex)) null else _result.getString(merchantNameIndex)
                        val tmpThreadImageUrl = if (_result.isNull(imageUrlIndex)) null else _result.getString(imageUrlIndex)
                        val price = if (_result.isNull(priceIndex)) null else _result.getString(priceIndex)
                        val alarmId = _result.getInt(alarmIdIndex)
                        reminder = ThreadReminderEntity(threadId, date, title, type, tmpThreadMerchantName, tmpThreadImageUrl, price, alarmId)
                    }
                    return reminder
                } finally {
                    // Same cleanup as the list branch: the cursor is closed and the statement
                    // released whether or not a row was found.
                    _result.close()
                    this.statement.release()
                }
            }
        }
    }
}
