/*
 * Runs one of two shared SearchHistoryDao statements with one integer bound at position 1 and
 * returns how many rows it changed. A nonzero kind uses pruneStatement and kind 0 uses
 * deleteStatement. Both run inside a transaction and return the statement afterwards.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class RowCountCallable implements Callable {
    public final int kind;
    /**
     * Bound as a long at position 1 of whichever statement runs.
     */
    public final int onItemLoaded;
    public final SearchHistoryDao repository;

    public RowCountCallable(final SearchHistoryDao repository, final int onItemLoaded, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.onItemLoaded = onItemLoaded;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            final SearchHistoryDao searchHistoryDao = this.repository;
            final SharedSQLiteStatement statement = searchHistoryDao.pruneStatement;
            final RoomDatabase database = searchHistoryDao.database;
            // acquire gives out the cached compiled statement when it is free; the outer finally
            // hands it back with release even if the transaction fails.
            final SupportSQLiteStatement acquire = statement.acquire();
            acquire.bindLong(1, (long) this.onItemLoaded);
            try {
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows affected, so 0 means nothing
                    // matched.
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    // Commits only if setTransactionSuccessful ran; otherwise the change is rolled
                    // back and the exception propagates.
                    database.endTransaction();
                }
            } finally {
                statement.release(acquire);
            }
        }
        final SearchHistoryDao searchHistoryDao2 = this.repository;
        final SharedSQLiteStatement statement2 = searchHistoryDao2.deleteStatement;
        final RoomDatabase database2 = searchHistoryDao2.database;
        final SupportSQLiteStatement acquire2 = statement2.acquire();
        acquire2.bindLong(1, (long) this.onItemLoaded);
        try {
            database2.beginTransaction();
            try {
                final Integer value2 = acquire2.executeUpdateDelete();
                database2.setTransactionSuccessful();
                return value2;
            } finally {
                database2.endTransaction();
            }
        } finally {
            statement2.release(acquire2);
        }
    }
}
