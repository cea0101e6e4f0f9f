/*
 * Runs one write on a UserLight entry against an ItemRepository inside a transaction, picking the
 * adapter call by caseIndex.
 */
package app.sync2;

import kotlin.Unit;
import app.model2.UserLight;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

/**
 * Stores or removes a single {@link UserLight} entry inside a transaction.
 */
public final class TimestampCallable implements Callable {
    
    
    /**
     * 0 takes the threadMetadataAdapter path and returns its long as a boxed Long; any other value
     * takes the deleteAdapterM path and returns Unit.INSTANCE, so callers get a different result
     * type for each case.
     */
    public final int caseIndex;
    public final ItemRepository owner;
    public final UserLight entry;
    
    public TimestampCallable(final ItemRepository owner, final UserLight entry, final int i) {
        this.caseIndex = i;
        this.owner = owner;
        this.entry = entry;
    }
    
    @Override
    public final Object call() {
        if (caseIndex == 0) {
            ItemRepository repository = owner;
            RoomDatabase database = repository.database;
            database.beginTransaction();
            try {
                long id = repository.threadMetadataAdapter.p(entry);
                // Marked successful only after the adapter returns, so a call that throws ends the
                // transaction uncommitted.
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        } else {
            ItemRepository repository = owner;
            RoomDatabase database = repository.database;
            database.beginTransaction();
            try {
                repository.deleteAdapterM.l(entry);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }
    }
}
