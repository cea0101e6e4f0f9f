package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Runs one hash-keyed delete from ListQueries: variant 0 uses listQuery, and any other value uses
 * itemQuery. The statement is always released.
 */
public final class DeleteByHashCallable implements Callable {
    public final int variant;
    public final ListQueries dao;
    public final String listIdHash;

    public DeleteByHashCallable(ListQueries listQueries, String str, int i) {
        this.variant = i;
        this.dao = listQueries;
        this.listIdHash = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                SupportSQLiteStatement sqlStatementAcquire = this.dao.getListQuery().acquire();
                RoomDatabase database = this.dao.getDatabase();
                // Binds the single parameter as a string before the transaction opens, so a bind
                // failure never starts a transaction.
                sqlStatementAcquire.bindString(1, this.listIdHash);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatementAcquire.executeUpdateDelete();
                        // Marks the transaction successful only after the execute returns without
                        // error.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Sits in the outer finally, so the statement goes back to its pool even if
                    // begin or end fails.
                    this.dao.getListQuery().release(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.getItemQuery().acquire();
                RoomDatabase database2 = this.dao.getDatabase();
                sqlStatementAcquire2.bindString(1, this.listIdHash);
                try {
                    database2.beginTransaction();
                    try {
                        sqlStatementAcquire2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    this.dao.getItemQuery().release(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
