package user.data

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.analytics.ConsentKey
import app.preferences.entity.KeyValuePair
import java.util.concurrent.Callable

/**
 * The generated query callables of [ConsentRepository]: kind 0 reads the first value or null and
 * releases its query, kind 1 reads every user_privacy_choices row for the observing flow.
 */
class ConsentQueryCallable(
    private val repository: ConsentRepository,
    private val statement: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            val cursor = query(repository.database, statement, false, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            } finally {
                cursor.close()
                statement.release()
            }
        }
        else -> {
            val cursor = query(repository.database, statement, false, null)
            try {
                val keyIndex = getColumnIndexOrThrow(cursor, "user_privacy_choices_key")
                val valueIndex = getColumnIndexOrThrow(cursor, "user_privacy_choices_value")
                val result = ArrayList<KeyValuePair>(cursor.count)
                while (cursor.moveToNext()) {
                    val stored = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex)
                    val key = ConsentKey.entries.firstOrNull { it.key == stored }
                        ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.sharedpreferences.database.model.ConsentKey', but it was NULL.")
                    result.add(KeyValuePair(key, if (cursor.isNull(valueIndex)) null else cursor.getString(valueIndex)))
                }
                result
            } finally {
                cursor.close()
            }
        }
    }

    protected fun finalize() {
        if (kind == 1) statement.release()
    }
}
