/*
 * Reads the end of lorlaza_messages_sort_value opposite to maxSortValue, with the ordinal mapping
 * swapped: ordinal 0 sorts ASC and ordinal 1 sorts DESC. Each query takes no bind arguments and
 * returns at most one row. Room's coroutine executor runs it outside a transaction, and cancelling
 * the caller cancels it through the signal.
 */
package app.database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database2.FirstLongQueryCallable
import app.model.SortDirection

internal suspend fun MessageDependencies.minSortValue(direction: SortDirection): Long {
    val sortValue =
        when (direction.ordinal) {
            // With stored values 5, 9 and 2, this yields 2, the numeric minimum.
            0 -> {
                val dao = messageDao
                val query =
                    RoomSQLiteQuery.acquire(
                        "\n            SELECT lorlaza_messages_sort_value\n            FROM lorlaza_messages\n            ORDER BY lorlaza_messages_sort_value ASC\n            LIMIT 1\n        ",
                        0,
                    )
                val signal = CancellationSignal()
                CoroutinesRoom.execute(
                    dao.database,
                    false,
                    signal,
                    FirstLongQueryCallable(dao, query, 0),
                )
            }
            // With the same values 5, 9 and 2, this yields 9, the numeric maximum.
            1 -> {
                val dao = messageDao
                val query =
                    RoomSQLiteQuery.acquire(
                        "\n            SELECT lorlaza_messages_sort_value\n            FROM lorlaza_messages\n            ORDER BY lorlaza_messages_sort_value DESC\n            LIMIT 1\n        ",
                        0,
                    )
                val signal = CancellationSignal()
                CoroutinesRoom.execute(
                    dao.database,
                    false,
                    signal,
                    FirstLongQueryCallable(dao, query, 1),
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    // The result is cast to Number before widening, so a null result throws instead of returning a
    // default.
    return (sortValue as Number).toLong()
}
