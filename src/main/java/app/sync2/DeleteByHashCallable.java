package app.sync2;

import Af.l;
import D2.j_2;
import java.util.concurrent.Callable;
import w2.u_2;

/**
 * Runs one hash-keyed delete from ListQueries: variant 0 uses listQuery, and any other value uses
 * itemQuery. The statement is always released.
 */
public final class DeleteByHashCallable implements Callable {
    public final int variant;
    public final ListQueries dao;
    public final String listIdHash;

    public DeleteByHashCallable(ListQueries listQueries, String str, int i) {
        this.variant = i;
        this.dao = listQueries;
        this.listIdHash = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                j_2 sqlStatementAcquire = this.dao.listQuery.a();
                u_2 database = this.dao.database;
                // Binds the single parameter as a string before the transaction opens, so a bind
                // failure never starts a transaction.
                sqlStatementAcquire.h(1, this.listIdHash);
                try {
                    database.c();
                    try {
                        sqlStatementAcquire.c();
                        // Marks the transaction successful only after the execute returns without
                        // error.
                        database.t();
                    } finally {
                        database.n();
                    }
                } finally {
                    // Sits in the outer finally, so the statement goes back to its pool even if
                    // begin or end fails.
                    this.dao.listQuery.i(sqlStatementAcquire);
                }
                return l.a;
            default:
                j_2 sqlStatementAcquire2 = this.dao.itemQuery.a();
                u_2 database2 = this.dao.database;
                sqlStatementAcquire2.h(1, this.listIdHash);
                try {
                    database2.c();
                    try {
                        sqlStatementAcquire2.c();
                        database2.t();
                    } finally {
                        database2.n();
                    }
                } finally {
                    this.dao.itemQuery.i(sqlStatementAcquire2);
                }
                return l.a;
        }
    }
}
