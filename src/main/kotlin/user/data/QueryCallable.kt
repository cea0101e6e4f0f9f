package user.data

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.preferences.entity.CounterEntity
import java.util.concurrent.Callable
import keys.Key

/**
 * The generated query callables of [CounterRepository]: kinds 0 and 3 read the first value or null
 * (3 releases its query after one run, 0 keeps it for the observing flow), kind 2 reads every
 * authenticated_user row.
 */
class QueryCallable(
    private val repository: CounterRepository,
    private val statement: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        2 -> {
            val cursor = query(repository.database, statement, false, null)
            try {
                val keyIndex = getColumnIndexOrThrow(cursor, "authenticated_user_key")
                val valueIndex = getColumnIndexOrThrow(cursor, "authenticated_user_value")
                val result = ArrayList<CounterEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val stored = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex)
                    val key = Key.entries.firstOrNull { it.value == stored }
                        ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.sharedpreferences.database.model.Key', but it was NULL.")
                    result.add(CounterEntity(key, if (cursor.isNull(valueIndex)) null else cursor.getString(valueIndex)))
                }
                result
            } finally {
                cursor.close()
            }
        }
        else -> {
            val cursor = query(repository.database, statement, false, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            } finally {
                cursor.close()
                if (kind == 3) statement.release()
            }
        }
    }

    protected fun finalize() {
        // The observing flows keep their query for every run; it goes back to the pool here.
        if (kind != 3) statement.release()
    }
}
