package user.data;

import android.os.CancellationSignal;

import app.database.tasks.MultiTaskCallable;
import app.form.ui.AnalyticsEvent;
import app.sponsored2.UiHelpersKt;
import builders.CoroutineLauncher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;
import entities.KeyValuePair;
import flows.ReminderFlow;
import keys.ConsentKey;
import persistence.RawHttpResponse;
import persistence.ReportNotFoundBlock;
import persistence.TableFlow;
import persistence.TransactionElement;
import statements.RawHttpResponse__3;
import transactions.DatabaseContexts;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for the user_privacy_choices table.
 */
public final class ConsentRepository {
    public final RawHttpResponse database;
    public final InsertionAdapter insertAdapter;
    public final RawHttpResponse__3 deleteAdapter;

    public ConsentRepository(RawHttpResponse database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 2);
        this.deleteAdapter = new RawHttpResponse__3(database, 12);
        new RawHttpResponse__3(database, 13);
    }

    /**
     * Emits all choices ordered by key, and again whenever user_privacy_choices changes.
     */
    public final ReminderFlow observeAll() {
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(0, "\n            SELECT *\n            FROM user_privacy_choices\n            ORDER BY user_privacy_choices_key ASC\n        ");
        String[] strArr = {"user_privacy_choices"};
        ConsentQueryCallable consentQueryCallable = new ConsentQueryCallable(this, sqlQueryAcquire, 1);
        TableFlow tableFlow = new TableFlow(false, this.database, strArr, consentQueryCallable, null);
        return new ReminderFlow(tableFlow, 2);
    }

    public final Object getChoice(ConsentKey consentKey, ContinuationImpl continuation) {
        String strName;
        TreeMap treeMap = RoomSQLiteQuery.queryCache;
        RoomSQLiteQuery sqlQueryAcquire = AnalyticsEvent.acquire(1, "\n            SELECT user_privacy_choices_value\n            FROM user_privacy_choices\n            WHERE user_privacy_choices_key = ?\n        ");
        // A null key and a key with a null value both bind NULL. That matches no row, so the
        // lookup finds nothing.
        if (consentKey != null) {
            strName = consentKey.value;
        } else {
            strName = null;
        }
        if (strName == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, strName);
        }
        // Each call gets its own CancellationSignal, so cancelling one lookup leaves the others
        // running.
        CancellationSignal cancellationSignal = new CancellationSignal();
        ConsentQueryCallable consentQueryCallable = new ConsentQueryCallable(this, sqlQueryAcquire, 0);
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, consentQueryCallable, continuation);
    }

    public final Object insertChoices(List list, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(22, this, list);
        RawHttpResponse rawHttpResponse = this.database;
        Object result;
        // Inside an open transaction the insert runs right here and joins it. Otherwise it runs on
        // the enclosing transaction's context, or on the database's transaction context when there
        // is none.
        if (rawHttpResponse.isOpen() && rawHttpResponse.inTransaction()) {
            multiTaskCallable.call();
            result = Unit.INSTANCE;
        } else {
            // Reuse the context of an enclosing transaction when there is one
            TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            CoroutineContext context;
            if (transactionElement == null || (context = transactionElement.context) == null) {
                context = DatabaseContexts.transactionContext(rawHttpResponse);
            }
            result = CoroutineLauncher.withContext(continuation, context, new ReportNotFoundBlock(multiTaskCallable, null));
        }
        return result;
    }

    /**
     * When run inline, this returns whatever the callable returns rather than Unit, unlike
     * insertChoices.
     */
    public final Object upsertChoice(KeyValuePair keyValuePair, Continuation continuation) {
        try {
            Callable callable = new MultiTaskCallable(23, this, keyValuePair);
            RawHttpResponse rawHttpResponse = this.database;
            Object result;
            if (rawHttpResponse.isOpen() && rawHttpResponse.inTransaction()) {
                result = callable.call();
            } else {
                TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
                CoroutineContext context;
                if (transactionElement == null || (context = transactionElement.context) == null) {
                    context = DatabaseContexts.transactionContext(rawHttpResponse);
                }
                result = CoroutineLauncher.withContext(continuation, context, new ReportNotFoundBlock(callable, null));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This never returns normally. The RuntimeException return type only lets callers write
        // "throw rethrow(...)".
        throw (T) thrown;
    }
}
