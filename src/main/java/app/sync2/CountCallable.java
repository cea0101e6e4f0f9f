/*
 * Executes one of three pooled statements of a HeaderBannerMetaDao, with key bound to parameter 1,
 * inside a transaction. It returns the row count from executeUpdateDelete, boxed as an Integer.
 * The three branches differ only in which pool they use. Each pairs acquire with release and begin
 * with end, so both the statement and the transaction are given back even when execution throws.
 */
package app.sync2;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

/**
 * Runs one of the owner's key-bound statements in a transaction and
 * returns the number of affected rows.
 */
public final class CountCallable implements Callable {

    /**
     * 0 selects keyCountPool1, 1 selects keyCountPool2, and any other value, negatives included,
     * selects keyCountPool3.
     */
    public final int caseIndex;
    public final HeaderBannerMetaDao owner;
    public final String key;
    
    public CountCallable(final HeaderBannerMetaDao owner, final String key, final int i) {
        this.caseIndex = i;
        this.owner = owner;
        this.key = key;
    }
    
    @Override
    public final Object call() {
        if (caseIndex == 0) {
            SharedSQLiteStatement pool = owner.keyCountPool1;
            RoomDatabase database = owner.database;
            SupportSQLiteStatement statement = pool.acquire();
            statement.bindString(1, this.key);
            
            try {
                database.beginTransaction();
                
                try {
                    // The count is returned from inside the try, yet both finally blocks still run
                    // first: the transaction ends, committed because setTransactionSuccessful was
                    // reached, and then the statement goes back to the pool.
                    int count = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            } finally {
                // Release comes after endTransaction, so the statement is never handed back while
                // its transaction is still open.
                pool.release(statement);
            }
        } else if (caseIndex == 1) {
            SharedSQLiteStatement pool = owner.keyCountPool2;
            RoomDatabase database = owner.database;
            SupportSQLiteStatement statement = pool.acquire();
            statement.bindString(1, this.key);
            
            try {
                database.beginTransaction();
                
                try {
                    int count = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            } finally {
                pool.release(statement);
            }
            
        } else {
            SharedSQLiteStatement pool = owner.keyCountPool3;
            RoomDatabase database = owner.database;
            SupportSQLiteStatement statement = pool.acquire();
            statement.bindString(1, this.key);
            
            try {
                database.beginTransaction();
                
                try {
                    int count = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            } finally {
                pool.release(statement);
            }
        }
    }
}
