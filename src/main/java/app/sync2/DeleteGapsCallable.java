package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Runs the gap delete from metaDao with four bound values, inside one transaction, and always
 * hands the statement back.
 */
public final class DeleteGapsCallable implements Callable {
    public final DaoRegistry2 dao;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;
    public final long sortValue;

    public DeleteGapsCallable(DaoRegistry2 daoRegistry2, String str, String str2, String str3, long j) {
        this.dao = daoRegistry2;
        this.firstKey = str;
        this.secondKey = str2;
        this.thirdKey = str3;
        this.sortValue = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement sqlStatementAcquire = this.dao.getMetaDao().acquire();
        RoomDatabase database = this.dao.getDatabase();
        sqlStatementAcquire.bindString(1, this.firstKey);
        sqlStatementAcquire.bindString(2, this.secondKey);
        sqlStatementAcquire.bindString(3, this.thirdKey);
        // Parameter 4 is bound as a long, and the other three as strings.
        sqlStatementAcquire.bindLong(4, this.sortValue);
        try {
            database.beginTransaction();
            try {
                sqlStatementAcquire.executeUpdateDelete();
                // The transaction is marked successful only when the execute does not throw, so
                // n() commits it. On an exception it rolls back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releases the statement even when opening the transaction fails, so the pooled
            // statement is never leaked.
            this.dao.getMetaDao().release(sqlStatementAcquire);
        }
        return Unit.INSTANCE;
    }
}
