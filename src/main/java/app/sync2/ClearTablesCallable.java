package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Runs a parameterless ThreadWriteDao statement: variant 0 uses deleteThread, and any other value
 * uses deleteMessage. Nothing is bound.
 */
public final class ClearTablesCallable implements Callable {
    public final int variant;
    public final ThreadWriteDao dao;

    public ClearTablesCallable(ThreadWriteDao threadWriteDao, int i) {
        this.variant = i;
        this.dao = threadWriteDao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                SupportSQLiteStatement sqlStatementAcquire = this.dao.getDeleteThread().acquire();
                RoomDatabase database = this.dao.get__db();
                try {
                    database.beginTransaction();
                    try {
                        // Executes with no bound values, so the statement text must not contain
                        // placeholders.
                        sqlStatementAcquire.executeUpdateDelete();
                        // Marked successful only after a clean execute, so an error rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releases the statement whether or not the transaction could be opened.
                    this.dao.getDeleteThread().release(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.getDeleteMessage().acquire();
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
                    this.dao.getDeleteMessage().release(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
