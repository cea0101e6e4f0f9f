/*
 * Runs the DAO's shared flags statement inside a transaction, with three booleans bound as 1 or 0
 * at positions 1 to 3, and returns the number of rows changed. The constructor fixes the values to
 * false, true and false, so every run binds 0, 1 and 0.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateFlagsCallable implements Callable {
    public final ThreadPreviewType dao;
    /**
     * Final and set once in the constructor, so the bound values never vary between runs.
     */
    public final boolean firstColumnValue;
    public final boolean secondColumnValue;
    public final boolean thirdColumnValue;

    public UpdateFlagsCallable(final ThreadPreviewType dao) {
        this.dao = dao;
        this.firstColumnValue = false;
        this.secondColumnValue = true;
        this.thirdColumnValue = false;
    }

    @Override
    public final Object call() {
        final ThreadPreviewType threadPreviewType = this.dao;
        final SharedSQLiteStatement statement = threadPreviewType.flagsStatement;
        final RoomDatabase database = threadPreviewType.database;
        final SupportSQLiteStatement acquire = statement.acquire();
        final boolean first = this.firstColumnValue;
        final boolean defaultValue = false;
        int firstBound;
        if (first) {
            firstBound = 1;
        } else {
            firstBound = 0;
        }
        acquire.bindLong(1, (long) firstBound);
        int secondBound;
        if (this.secondColumnValue) {
            secondBound = 1;
        } else {
            secondBound = 0;
        }
        acquire.bindLong(2, (long) secondBound);
        // Starts at 0 and becomes 1 only when thirdColumnValue is true, which gives the same
        // result as the two if-else blocks above.
        int thirdBound = defaultValue ? 1 : 0;
        if (this.thirdColumnValue) {
            thirdBound = 1;
        }
        acquire.bindLong(3, (long) thirdBound);
        try {
            database.beginTransaction();
            try {
                // The row count from the update, committed only if this returns without throwing.
                final Integer value = acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                return value;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releases the statement so that the next acquire can reuse it, even when the
            // transaction failed.
            statement.release(acquire);
        }
    }
}
