/*
 * Room access for the authenticated_user key-value table. Reads come as Flows that re-run when the
 * table changes (all rows ordered by key, or the access_token value). There is also a cancellable
 * suspend lookup by key and a blocking lookup that returns the string or null. Writes go through
 * the insert adapter, either as a list in a synchronous transaction or as one entity through a
 * transactional callable.
 */
package user.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.database.tasks.MultiTaskCallable;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import app.preferences.entity.CounterEntity;
import kotlinx.coroutines.flow.Flow;
import keys.Key;
import androidx.room.RoomDatabase;
import app.sync2.UserDeleteStatement;

import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

public final class CounterRepository {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final UserDeleteStatement updateAdapter;

    public CounterRepository(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 0);
        this.updateAdapter = new UserDeleteStatement(database, 8);
        new UserDeleteStatement(database, 9);
    }

    public final Flow observeAuthenticatedUsers() {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM authenticated_user\n            ORDER BY authenticated_user_key ASC\n        ", 0);
        String[] strArr = {"authenticated_user"};
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 2);
        return CoroutinesRoom.createFlow(this.database, false, strArr, queryCallable);
    }

    public final Object fetchAuthenticatedUserValue(Key key, Continuation continuation) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ", 1);
        // A null Key.value binds SQL NULL, so no row matches.
        String str = key.value;
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 3);
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, queryCallable, continuation);
    }

    public final Flow observeAccessToken() {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ", 1);
        // The key is fixed, so the flow carries only the access_token value, yet it still re-runs
        // on any change to authenticated_user.
        sqlQueryAcquire.bindString(1, "access_token");
        String[] strArr = {"authenticated_user"};
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 0);
        return CoroutinesRoom.createFlow(this.database, false, strArr, queryCallable);
    }

    /**
     * Blocking lookup on the calling thread that rejects the main thread. It returns the first
     * row's value, or null when no row matches or the value is NULL.
     */
    public final String findAuthenticatedUserValue(Key key) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ", 1);
        String str = key.value;
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        RoomDatabase rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(rawHttpResponse, sqlQueryAcquire, false, null);
        try {
            String string = null;
            // Column 0 is authenticated_user_value, the only column selected.
            if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                string = cursorQuery.getString(0);
            }
            return string;
        } finally {
            cursorQuery.close();
            // Closing the cursor and releasing the pooled query in finally happens on both success
            // and failure; the query must not be used after release.
            sqlQueryAcquire.release();
        }
    }

    public final Object upsertUser(CounterEntity counterEntity, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(19, this, counterEntity);
        // The true argument runs the callable inside a transaction.
        return CoroutinesRoom.Companion.execute(this.database, true, multiTaskCallable, continuation);
    }

    /**
     * Inserts the whole list in one transaction, so a failure part-way leaves none of it written.
     */
    public final void insertUsers(final List list) {
        RoomDatabase rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        rawHttpResponse.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            rawHttpResponse.setTransactionSuccessful();
        } finally {
            rawHttpResponse.endTransaction();
        }
    }
}
