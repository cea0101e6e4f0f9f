package user.data;

import app.database.tasks.MultiTaskCallable;
import app.form.ui.AnalyticsEvent;
import entities.UserActivityCounter;
import flows.ReminderFlow;
import keys.CounterType;
import persistence.RawHttpResponse;
import persistence.TableFlow;
import sharedsql.SharedStatement;
import sqlitesupport.SqlStatement;
import statements.RawHttpResponse__3;

import java.util.TreeMap;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for the user_activity_counter table.
 */
public final class ActivityCounterHolder {
    public final RawHttpResponse database;
    public final InsertionAdapter insertAdapter;
    public final RawHttpResponse__3 deleteAdapter;
    public final RawHttpResponse__3 updateAdapter;

    public ActivityCounterHolder(RawHttpResponse database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 1);
        this.deleteAdapter = new RawHttpResponse__3(database, 10);
        this.updateAdapter = new RawHttpResponse__3(database, 11);
    }

    public final void clearAll() {
        RawHttpResponse rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        SharedStatement sharedStatement = this.deleteAdapter;
        // The statement is acquired outside the transaction and released in the outer finally.
        // That way it is returned even when beginTransaction or the delete throws.
        SqlStatement sqlStatementAcquire = sharedStatement.acquire();
        try {
            rawHttpResponse.beginTransaction();
            try {
                sqlStatementAcquire.execute();
                // This is reached only if execute returned normally. Otherwise endTransaction
                // rolls the delete back.
                rawHttpResponse.setTransactionSuccessful();
            } finally {
                rawHttpResponse.endTransaction();
            }
        } finally {
            sharedStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Emits the rows stored under counterType's name and again whenever user_activity_counter
     * changes. A null name binds NULL and matches no row.
     */
    public final ReminderFlow observeCounter(final CounterType counterType) {
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        final RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(1, "\n            SELECT *\n            FROM user_activity_counter\n            WHERE user_activity_counter_name = ?\n        ");
        String str = counterType.name;
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        final String[] strArr = {"user_activity_counter"};
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(21, this, sqlQueryAcquire);
        TableFlow tableFlow = new TableFlow(false, this.database, strArr, multiTaskCallable, null);
        return new ReminderFlow(tableFlow, 2);
    }

    public final void insertCounter(final UserActivityCounter userActivityCounter) {
        RawHttpResponse rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        // Even a single insert gets its own transaction. It is rolled back unless insert returns
        // normally.
        rawHttpResponse.beginTransaction();
        try {
            this.insertAdapter.insert(userActivityCounter);
            rawHttpResponse.setTransactionSuccessful();
        } finally {
            rawHttpResponse.endTransaction();
        }
    }
}
