/*
 * Room access for the user_privacy_choices key-value table. observeAll gives a Flow of every row
 * ordered by key that re-runs on table changes. getChoice reads one value by key as a cancellable
 * suspend query. insertChoices and upsertChoice run their callables inside a transaction, and
 * clearAll runs the shared delete statement synchronously off the main thread.
 */
package user.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.CancellationSignal;

import app.database.tasks.MultiTaskCallable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.preferences.entity.KeyValuePair;
import kotlinx.coroutines.flow.Flow;
import app.analytics.ConsentKey;
import androidx.room.RoomDatabase;
import app.sync2.UserDeleteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

public final class ConsentRepository {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final UserDeleteStatement deleteAdapter;

    public ConsentRepository(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 2);
        this.deleteAdapter = new UserDeleteStatement(database, 12);
        new UserDeleteStatement(database, 13);
    }

    public final Flow observeAll() {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM user_privacy_choices\n            ORDER BY user_privacy_choices_key ASC\n        ", 0);
        String[] strArr = {"user_privacy_choices"};
        ConsentQueryCallable consentQueryCallable = new ConsentQueryCallable(this, sqlQueryAcquire, 1);
        return CoroutinesRoom.createFlow(this.database, false, strArr, consentQueryCallable);
    }

    public final Object getChoice(ConsentKey consentKey, ContinuationImpl continuation) {
        String strName;
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("\n            SELECT user_privacy_choices_value\n            FROM user_privacy_choices\n            WHERE user_privacy_choices_key = ?\n        ", 1);
        if (consentKey != null) {
            strName = consentKey.getKey();
        } else {
            strName = null;
        }
        // A null key, or a key whose getKey is null, binds SQL NULL, which matches no row.
        if (strName == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, strName);
        }
        // Lets Room cancel the running query if the calling coroutine is cancelled. The false
        // argument below keeps the read outside a transaction.
        CancellationSignal cancellationSignal = new CancellationSignal();
        ConsentQueryCallable consentQueryCallable = new ConsentQueryCallable(this, sqlQueryAcquire, 0);
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, consentQueryCallable, continuation);
    }

    public final Object insertChoices(List list, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(22, this, list);
        // The true argument runs the callable inside a transaction, so whatever it writes for the
        // list is committed as one unit.
        return CoroutinesRoom.Companion.execute(this.database, true, multiTaskCallable, continuation);
    }

    public final Object upsertChoice(KeyValuePair keyValuePair, Continuation continuation) {
        // Any throwable from building or starting the callable, checked or not, passes to the
        // caller unchanged through rethrow.
        try {
            Callable callable = new MultiTaskCallable(23, this, keyValuePair);
            return CoroutinesRoom.Companion.execute(this.database, true, callable, continuation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Deletes every stored choice (the delete statement built above). Written for its one caller, the debug menu's
     * consent reset (app.account.session.UserPrivacyStore); off the main thread.
     */
    public final void clearAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Releasing the statement in the outer finally returns it for reuse even when the
            // transaction fails.
            this.deleteAdapter.release(statement);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets the compiler treat the throw as unchecked, while the original object
        // is what gets thrown at run time. The RuntimeException return is never produced; it only
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
