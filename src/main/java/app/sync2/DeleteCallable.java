/*
 * Runs one of nine id-bound pooled statements of a DaoRegistry inside a transaction and returns
 * Unit.INSTANCE, discarding the affected-row count.
 */
package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

/**
 * Runs one of the owner's id-bound statements inside a transaction.
 */
public final class DeleteCallable implements Callable {

    public final int caseIndex;
    public final DaoRegistry owner;
    public final long id;
    
    public DeleteCallable(final DaoRegistry owner, final long id, final int i) {
        this.caseIndex = i;
        this.owner = owner;
        this.id = id;
    }
    
    @Override
    public final Object call() {
        DaoRegistry daoRegistry = this.owner;
        SharedSQLiteStatement stmtCache;
        // 0 uses deleteByIdPool1, both 1 and 2 use deleteByIdPool2, 3 through 8 use the pool with
        // the same number, and any other value, negatives included, uses deleteByIdPool9.
        if (caseIndex == 0) {
            stmtCache = daoRegistry.deleteByIdPool1;
        } else if (caseIndex == 1) {
            stmtCache = daoRegistry.deleteByIdPool2;
        } else if (caseIndex == 2) {
            stmtCache = daoRegistry.deleteByIdPool2;
        } else if (caseIndex == 3) {
            stmtCache = daoRegistry.deleteByIdPool3;
        } else if (caseIndex == 4) {
            stmtCache = daoRegistry.deleteByIdPool4;
        } else if (caseIndex == 5) {
            stmtCache = daoRegistry.deleteByIdPool5;
        } else if (caseIndex == 6) {
            stmtCache = daoRegistry.deleteByIdPool6;
        } else if (caseIndex == 7) {
            stmtCache = daoRegistry.deleteByIdPool7;
        } else if (caseIndex == 8) {
            stmtCache = daoRegistry.deleteByIdPool8;
        } else {
            stmtCache = daoRegistry.deleteByIdPool9;
        }
        RoomDatabase database = daoRegistry.database;
        SupportSQLiteStatement statement = stmtCache.acquire();
        // The id is bound as a long to parameter 1 of whichever statement was chosen.
        statement.bindLong(1, this.id);
        
        try {
            database.beginTransaction();
            
            try {
                // The returned row count is ignored, so a statement that matches no row still
                // completes and commits normally.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            
        } finally {
            // Release sits in the outer finally, after endTransaction, so the pooled statement
            // goes back even when execution or commit throws.
            stmtCache.release(statement);
        }
        return Unit.INSTANCE;
    }
}
