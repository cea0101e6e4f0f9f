package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Runs a parameterless ThreadReadDao statement: variant 0 uses queryThreads, and any other value
 * uses queryMessages. Nothing is bound.
 */
public final class ClearDisplayTablesCallable implements Callable {
    public final int variant;
    public final ThreadReadDao dao;

    public ClearDisplayTablesCallable(ThreadReadDao threadReadDao, int i) {
        this.variant = i;
        this.dao = threadReadDao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                SupportSQLiteStatement sqlStatementAcquire = this.dao.getQueryThreads().acquire();
                RoomDatabase database = this.dao.get__db();
                try {
                    database.beginTransaction();
                    try {
                        // Executes with no bound values. Any placeholder in the statement text
                        // would stay unbound.
                        sqlStatementAcquire.executeUpdateDelete();
                        // Commit is reached only on a clean execute. Otherwise n() rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Always returns the statement to its pool, even when begin or end throws.
                    this.dao.getQueryThreads().release(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.getQueryMessages().acquire();
                RoomDatabase database2 = this.dao.get__db();
                try {
                    database2.beginTransaction();
                    try {
                        sqlStatementAcquire2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    this.dao.getQueryMessages().release(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
