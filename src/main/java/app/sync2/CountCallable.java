package app.sync2;

import D2.j_2;
import M6.e_2;
import w2.u_2;

import java.util.concurrent.Callable;

/**
 * Runs one of the owner's key-bound statements in a transaction and
 * returns the number of affected rows.
 */
public final class CountCallable implements Callable {

    /**
     * 0 and 1 select keyCountPool1 and keyCountPool2; every other value selects keyCountPool3.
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
            e_2 pool = owner.keyCountPool1;
            u_2 database = owner.database;
            // The statement is borrowed from the pool and always handed back in the outer finally,
            // even when the transaction throws.
            j_2 statement = pool.a();
            // Binds the key to the first placeholder, since SQL parameters are 1-based.
            statement.h(1, this.key);
            
            try {
                database.c();
                
                try {
                    int count = statement.c();
                    // Marks the transaction successful; if c throws, this is skipped and n ends
                    // the transaction without committing.
                    database.t();
                    // The count is returned only after the transaction is marked successful; the
                    // finally blocks still run.
                    return count;
                } finally {
                    database.n();
                }
            } finally {
                pool.i(statement);
            }
        } else if (caseIndex == 1) {
            e_2 pool = owner.keyCountPool2;
            u_2 database = owner.database;
            j_2 statement = pool.a();
            statement.h(1, this.key);
            
            try {
                database.c();
                
                try {
                    int count = statement.c();
                    database.t();
                    return count;
                } finally {
                    database.n();
                }
            } finally {
                pool.i(statement);
            }
            
        } else {
            e_2 pool = owner.keyCountPool3;
            u_2 database = owner.database;
            j_2 statement = pool.a();
            statement.h(1, this.key);
            
            try {
                database.c();
                
                try {
                    int count = statement.c();
                    database.t();
                    return count;
                } finally {
                    database.n();
                }
            } finally {
                pool.i(statement);
            }
        }
    }
}
