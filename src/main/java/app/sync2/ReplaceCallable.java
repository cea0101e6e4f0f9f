/*
 * Writes two lists of rows through a pair of DaoRegistry insert adapters chosen by caseIndex, both
 * inside one transaction, and returns Unit.INSTANCE. Each branch repeats the same sequence: begin,
 * insert, insert, mark successful, end. Only the adapter getters differ between branches.
 */
package app.sync2;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts two lists of rows through the owner's adapters in one transaction.
 */
public final class ReplaceCallable implements Callable {
    
    /**
     * 0 uses getTransform19 then getTransform24, 1 uses getTransform21 then getTransform24, and
     * any other value uses getTransform17 then getTransform18.
     */
    public final int caseIndex;
    public final DaoRegistry owner;
    public final List first;
    public final List second;
    
    public ReplaceCallable(final DaoRegistry owner, final List first, final List second, final int i) {
        this.caseIndex = i;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final Object call() {
        // 0 writes first through additional info, 1 through disclaimers and any other value through thread events; second goes through
        // rich content for cases 0 and 1 and through events otherwise.
        if (caseIndex == 0) {
            DaoRegistry daoRegistry = owner;
            RoomDatabase database = daoRegistry.getDatabase();
            // The transaction opens before either insert, so both lists commit together or not at
            // all.
            database.beginTransaction();
            
            try {
                // first is inserted before second; if either insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back both lists,
                // including rows from an insert that had already finished.
                daoRegistry.getTransform19().insert((Iterable) first);
                daoRegistry.getTransform24().insert((Iterable) second);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        } else if (caseIndex == 1) {
    
            DaoRegistry daoRegistry = owner;
            RoomDatabase database = daoRegistry.getDatabase();
            database.beginTransaction();
    
            try {
                daoRegistry.getTransform21().insert((Iterable) first);
                daoRegistry.getTransform24().insert((Iterable) second);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        } else {
    
            DaoRegistry daoRegistry = owner;
            RoomDatabase database = daoRegistry.getDatabase();
            database.beginTransaction();
    
            try {
                daoRegistry.getTransform17().insert((Iterable) first);
                daoRegistry.getTransform18().insert((Iterable) second);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }
    }
}
