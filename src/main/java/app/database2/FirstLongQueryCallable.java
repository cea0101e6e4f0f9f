/*
 * Runs a prepared Room query on the DAO's database and returns the first column of the first row
 * as a Long, or 0 when the query yields no rows. Both branches of call run the same steps, so kind
 * does not change the result.
 */
package app.database2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class FirstLongQueryCallable implements Callable
{
    public final int kind;
    public final ThreadListDao2 repository;
    public final RoomSQLiteQuery query;

    public FirstLongQueryCallable(final ThreadListDao2 repository, final RoomSQLiteQuery sqlQuery, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            final RoomDatabase database = this.repository.database;
            final RoomSQLiteQuery sqlQuery = this.query;
            // The cursor must be closed and the query released whatever happens, which is why both
            // follow in a finally block.
            final Cursor cursor = DBUtil.query(database, sqlQuery, false);
            try {
                final Long value;
                if (cursor.moveToFirst()) {
                    value = cursor.getLong(0);
                }
                else {
                    // An empty result gives 0, so a caller cannot tell it apart from a stored 0.
                    value = 0L;
                }
                return value;
            }
            finally {
                cursor.close();
                // Releasing hands the RoomSQLiteQuery back to Room's shared pool, so call must run
                // at most once for each query object.
                sqlQuery.release();
            }
        }
        final RoomDatabase database2 = this.repository.database;
        final RoomSQLiteQuery sqlQuery2 = this.query;
        final Cursor cursor2 = DBUtil.query(database2, sqlQuery2, false);
        try {
            final Long value2;
            if (cursor2.moveToFirst()) {
                value2 = cursor2.getLong(0);
            }
            else {
                value2 = 0L;
            }
            return value2;
        }
        finally {
            cursor2.close();
            sqlQuery2.release();
        }
    }
}
