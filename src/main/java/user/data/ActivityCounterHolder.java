/*
 * Room access for the user_activity_counter table. clearAll and insertCounter block, rejecting the
 * main thread, and each runs in its own transaction. observeCounter returns a Flow for one counter
 * name that re-queries whenever the table changes. syncCounters writes a list of counters as a
 * suspend call. All methods share one database and the adapters built in the constructor.
 */
package user.data;

import app.database.tasks.MultiTaskCallable;
import app.preferences.entity.UserActivityCounter;
import kotlinx.coroutines.flow.Flow;
import app.analytics.CounterType;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.UserDeleteStatement;

import androidx.room.RoomSQLiteQuery;

public final class ActivityCounterHolder {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final UserDeleteStatement deleteAdapter;
    public final UserDeleteStatement updateAdapter;

    public ActivityCounterHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 1);
        this.deleteAdapter = new UserDeleteStatement(database, 10);
        this.updateAdapter = new UserDeleteStatement(database, 11);
    }

    /**
     * Acquires the shared statement before the transaction and releases it in the outer finally,
     * so it goes back for reuse even when execute or the transaction throws.
     */
    public final void clearAll() {
        RoomDatabase rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteAdapter;
        SupportSQLiteStatement sqlStatementAcquire = sharedStatement.acquire();
        try {
            rawHttpResponse.beginTransaction();
            try {
                sqlStatementAcquire.execute();
                // If execute throws, this line is skipped and endTransaction rolls the work back.
                rawHttpResponse.setTransactionSuccessful();
            } finally {
                rawHttpResponse.endTransaction();
            }
        } finally {
            sharedStatement.release(sqlStatementAcquire);
        }
    }

    public final Flow observeCounter(final CounterType counterType) {
        // A null counter key binds SQL NULL, which no row matches through =.
        final RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM user_activity_counter\n            WHERE user_activity_counter_name = ?\n        ", 1);
        String str = counterType.getKey();
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        final String[] strArr = {"user_activity_counter"};
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(21, this, sqlQueryAcquire);
        // The false argument means the query does not run in a transaction. The flow re-runs the
        // callable each time user_activity_counter is invalidated.
        return CoroutinesRoom.createFlow(this.database, false, strArr, multiTaskCallable);
    }

    public final void insertCounter(final UserActivityCounter userActivityCounter) {
        RoomDatabase rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        rawHttpResponse.beginTransaction();
        try {
            this.insertAdapter.insert(userActivityCounter);
            rawHttpResponse.setTransactionSuccessful();
        } finally {
            rawHttpResponse.endTransaction();
        }
    }

    /**
     * Written from its one caller (SyncUserActivityCounters, the debug menu's onboarding reset; no body in the tree): in
     * one transaction, off the main thread, each given counter's row is written again at zero.
     */
    public final Object syncCounters(final java.util.List<CounterType> counterTypes, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The true argument runs the block in a Room transaction, and the explicit begin and end
        // nest inside it, so the counters are committed together or not at all.
        return CoroutinesRoom.Companion.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                for (CounterType counterType : counterTypes) {
                    this.insertAdapter.insert(new UserActivityCounter(counterType, 0));
                }
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }
}
