package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.SubscribedKeywordEntity

/** [SubscribedKeywordDao] as Room generates it. */
class SubscribedKeywordDao_Impl(db: RoomDatabase) : SubscribedKeywordDao() {
    private val __db: RoomDatabase = db

    private val __insertionAdapterOfSubscribedKeywordEntity: MultiTableInsertAdapter = MultiTableInsertAdapter(db, 1)

    private val __preparedStmtOfDeleteAll: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 10)

    override fun getByHash(keywordHash: String): SubscribedKeywordEntity? {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM subscribed_keywords\n            WHERE subscribed_keywords_hash = ?\n        ", 1)
        _statement.bindString(1, keywordHash)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "subscribed_keywords_id")
            val _cursorIndexOfHash = getColumnIndexOrThrow(_cursor, "subscribed_keywords_hash")
            val _cursorIndexOfInstantEmail = getColumnIndexOrThrow(_cursor, "subscribed_keywords_instant_email")
            val _cursorIndexOfKeyword = getColumnIndexOrThrow(_cursor, "subscribed_keywords_label")
            val _cursorIndexOfTemperature = getColumnIndexOrThrow(_cursor, "subscribed_keywords_temperature")
            return if (_cursor.moveToFirst()) {
                SubscribedKeywordEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getString(_cursorIndexOfHash),
                    _cursor.getInt(_cursorIndexOfInstantEmail) != 0,
                    _cursor.getString(_cursorIndexOfKeyword),
                    _cursor.getInt(_cursorIndexOfTemperature),
                )
            } else {
                null
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertAll(items: Collection<SubscribedKeywordEntity>?) {
        if (items == null) return
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSubscribedKeywordEntity.insert(items)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteAll(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }
}
