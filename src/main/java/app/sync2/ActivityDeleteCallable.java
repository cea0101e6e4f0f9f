package app.sync2;

import Af.l;
import D2.j_2;
import java.util.concurrent.Callable;
import w2.u_2;

/**
 * Runs one timestamp-bound statement from ThreadUserDao: variant 0 uses resetState, and any other
 * value uses clearCache.
 */
public final class ActivityDeleteCallable implements Callable {
    public final int variant;
    public final ThreadUserDao dao;
    public final long timestamp;

    public ActivityDeleteCallable(ThreadUserDao threadUserDao, long j, int i) {
        this.variant = i;
        this.dao = threadUserDao;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                j_2 sqlStatementAcquire = this.dao.resetState.a();
                u_2 database = this.dao.database;
                // Parameter 1 is bound as a long, so the statement must expect exactly one numeric
                // argument.
                sqlStatementAcquire.s(1, this.timestamp);
                try {
                    database.c();
                    try {
                        sqlStatementAcquire.c();
                        // Commit happens only on a clean execute. An exception rolls back and
                        // still releases the statement.
                        database.t();
                    } finally {
                        database.n();
                    }
                } finally {
                    // Always gives the statement back, even on failure, so the next acquire can
                    // reuse it.
                    this.dao.resetState.i(sqlStatementAcquire);
                }
                return l.a;
            default:
                j_2 sqlStatementAcquire2 = this.dao.clearCache.a();
                u_2 database2 = this.dao.database;
                sqlStatementAcquire2.s(1, this.timestamp);
                try {
                    database2.c();
                    try {
                        sqlStatementAcquire2.c();
                        database2.t();
                    } finally {
                        database2.n();
                    }
                } finally {
                    this.dao.clearCache.i(sqlStatementAcquire2);
                }
                return l.a;
        }
    }
}
