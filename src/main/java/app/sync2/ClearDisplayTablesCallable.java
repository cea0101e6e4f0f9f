package app.sync2;

import Af.l;
import D2.j_2;
import java.util.concurrent.Callable;
import w2.u_2;

/**
 * Runs a parameterless ThreadReadDao statement: variant 0 uses queryThreads, and any other value
 * uses queryMessages. Nothing is bound.
 */
public final class ClearDisplayTablesCallable implements Callable {
    public final int variant;
    public final ThreadReadDao dao;

    public ClearDisplayTablesCallable(ThreadReadDao threadReadDao, int i) {
        this.variant = i;
        this.dao = threadReadDao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                j_2 sqlStatementAcquire = this.dao.queryThreads.a();
                u_2 database = this.dao.database;
                try {
                    database.c();
                    try {
                        // Executes with no bound values. Any placeholder in the statement text
                        // would stay unbound.
                        sqlStatementAcquire.c();
                        // Commit is reached only on a clean execute. Otherwise n() rolls back.
                        database.t();
                    } finally {
                        database.n();
                    }
                } finally {
                    // Always returns the statement to its pool, even when begin or end throws.
                    this.dao.queryThreads.i(sqlStatementAcquire);
                }
                return l.a;
            default:
                j_2 sqlStatementAcquire2 = this.dao.queryMessages.a();
                u_2 database2 = this.dao.database;
                try {
                    database2.c();
                    try {
                        sqlStatementAcquire2.c();
                        database2.t();
                    } finally {
                        database2.n();
                    }
                } finally {
                    this.dao.queryMessages.i(sqlStatementAcquire2);
                }
                return l.a;
        }
    }
}
