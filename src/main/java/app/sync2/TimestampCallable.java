package app.sync2;

import Af.Unit;
import app.model2.UserLight;
import w2.u_2;

import java.util.concurrent.Callable;

/**
 * Stores or removes a single {@link UserLight} entry inside a transaction.
 */
public final class TimestampCallable implements Callable {
    
    
    /**
     * 0 stores the entry and returns its row id; every other value deletes it and returns Unit.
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
            u_2 database = repository.database;
            database.c();
            try {
                long id = repository.threadMetadataAdapter.p(entry);
                // Reached only when p returns without throwing, so a failed insert ends without
                // commit.
                database.t();
                return id;
            } finally {
                database.n();
            }
        } else {
            ItemRepository repository = owner;
            u_2 database = repository.database;
            database.c();
            try {
                // Deletion yields no result, so Unit is returned after the transaction closes.
                repository.deleteAdapterM.l(entry);
                database.t();
            } finally {
                database.n();
            }
            return Unit.INSTANCE;
        }
    }
}
