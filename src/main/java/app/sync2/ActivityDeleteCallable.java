package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Runs one timestamp-bound statement from ThreadUserDao: variant 0 uses resetState, and any other
 * value uses clearCache.
 */
public final class ActivityDeleteCallable implements Callable {
    public final int variant;
    public final ThreadUserDao dao;
    public final long timestamp;

    public ActivityDeleteCallable(ThreadUserDao threadUserDao, long j, int i) {
        this.variant = i;
        this.dao = threadUserDao;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                SupportSQLiteStatement sqlStatementAcquire = this.dao.getResetState().acquire();
                RoomDatabase database = this.dao.getDatabase();
                // Parameter 1 is bound as a long, so the statement must expect exactly one numeric
                // argument.
                sqlStatementAcquire.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatementAcquire.executeUpdateDelete();
                        // Commit happens only on a clean execute. An exception rolls back and
                        // still releases the statement.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Always gives the statement back, even on failure, so the next acquire can
                    // reuse it.
                    this.dao.getResetState().release(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.getClearCache().acquire();
                RoomDatabase database2 = this.dao.getDatabase();
                sqlStatementAcquire2.bindLong(1, this.timestamp);
                try {
                    database2.beginTransaction();
                    try {
                        sqlStatementAcquire2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    this.dao.getClearCache().release(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
