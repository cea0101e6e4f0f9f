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
                SupportSQLiteStatement sqlStatementAcquire = this.dao.queryThreads.a();
                RoomDatabase database = this.dao.database;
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
                    this.dao.queryThreads.i(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.queryMessages.a();
                RoomDatabase database2 = this.dao.database;
                try {
                    database2.c();
                    try {
                        sqlStatementAcquire2.executeUpdateDelete();
                        database2.t();
                    } finally {
                        database2.n();
                    }
                } finally {
                    this.dao.queryMessages.i(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
