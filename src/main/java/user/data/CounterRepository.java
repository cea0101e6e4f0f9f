package user.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.database.tasks.MultiTaskCallable;
import app.form.ui.AnalyticsEvent;
import app.imageloader.QueryExecutor;
import app.sponsored2.UiHelpersKt;
import builders.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;
import entities.CounterEntity;
import flows.ReminderFlow;
import keys.Key;
import persistence.RawHttpResponse;
import persistence.ReportNotFoundBlock;
import persistence.TableFlow;
import persistence.TransactionElement;
import statements.RawHttpResponse__3;
import transactions.DatabaseContexts;

import java.util.List;
import java.util.TreeMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for the authenticated_user table. Every read and write goes through the one database
 * handle given to the constructor.
 */
public final class CounterRepository {
    public final RawHttpResponse database;
    public final InsertionAdapter insertAdapter;
    public final RawHttpResponse__3 updateAdapter;

    public CounterRepository(RawHttpResponse database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 0);
        this.updateAdapter = new RawHttpResponse__3(database, 8);
        new RawHttpResponse__3(database, 9);
    }

    /**
     * Emits all rows ordered by key. The TableFlow watches the authenticated_user table, so the
     * query runs again whenever that table changes.
     */
    public final ReminderFlow observeAuthenticatedUsers() {
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(0, "\n            SELECT *\n            FROM authenticated_user\n            ORDER BY authenticated_user_key ASC\n        ");
        String[] strArr = {"authenticated_user"};
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 2);
        TableFlow tableFlow = new TableFlow(false, this.database, strArr, queryCallable, null);
        return new ReminderFlow(tableFlow, 2);
    }

    public final Object fetchAuthenticatedUserValue(Key key, Continuation continuation) {
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(1, "\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ");
        String str = key.value;
        // A key whose value is null binds SQL NULL. In SQL, "= NULL" matches no row, so such a key
        // never finds anything.
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 3);
        // Each call gets its own CancellationSignal, so cancelling one lookup does not touch
        // another.
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, queryCallable, continuation);
    }

    public final ReminderFlow observeAccessToken() {
        Object defaultKey = Key.defaultKey;
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(1, "\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ");
        // Bound to the fixed key "access_token", so this flow follows that one row only.
        sqlQueryAcquire.bindString(1, "access_token");
        String[] strArr = {"authenticated_user"};
        QueryCallable queryCallable = new QueryCallable(this, sqlQueryAcquire, 0);
        TableFlow tableFlow = new TableFlow(false, this.database, strArr, queryCallable, null);
        return new ReminderFlow(tableFlow, 2);
    }

    public final String findAuthenticatedUserValue(Key key) {
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(1, "\n            SELECT authenticated_user_value\n            FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ");
        String str = key.value;
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        RawHttpResponse rawHttpResponse = this.database;
        // This is a blocking read, so it must not run on the main thread.
        rawHttpResponse.assertNotMainThread();
        Cursor cursorQuery = QueryExecutor.query(rawHttpResponse, sqlQueryAcquire, false);
        try {
            String string = null;
            // A missing row and a stored NULL both give null, so callers cannot tell the two
            // apart.
            if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                string = cursorQuery.getString(0);
            }
            return string;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    public final Object upsertUser(CounterEntity counterEntity, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(19, this, counterEntity);
        RawHttpResponse rawHttpResponse = this.database;
        Object result;
        // Inside an open transaction the write runs right here and joins that transaction.
        // Otherwise it is moved onto a transaction context.
        if (rawHttpResponse.isOpen() && rawHttpResponse.inTransaction()) {
            multiTaskCallable.call();
            result = Unit.INSTANCE;
        } else {
            // Reuse the context of an enclosing transaction when there is one
            TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            CoroutineContext context;
            // When the coroutine carries no TransactionElement, or that element has no context,
            // the database's own transaction context is used.
            if (transactionElement == null || (context = transactionElement.context) == null) {
                context = DatabaseContexts.transactionContext(rawHttpResponse);
            }
            result = CoroutineLauncher.withContext(continuation, context, new ReportNotFoundBlock(multiTaskCallable, null));
        }
        return result;
    }

    public final void insertUsers(final List list) {
        RawHttpResponse rawHttpResponse = this.database;
        rawHttpResponse.assertNotMainThread();
        // All rows go in under one transaction. endTransaction without setTransactionSuccessful
        // rolls back, so a failure partway leaves none of them inserted.
        rawHttpResponse.beginTransaction();
        try {
            this.insertAdapter.insertAll(list);
            rawHttpResponse.setTransactionSuccessful();
        } finally {
            rawHttpResponse.endTransaction();
        }
    }
}
