package app.sync2;

import Af.l;
import D2.j_2;
import java.util.concurrent.Callable;
import w2.u_2;

/**
 * Runs a parameterless ThreadWriteDao statement: variant 0 uses deleteThread, and any other value
 * uses deleteMessage. Nothing is bound.
 */
public final class ClearTablesCallable implements Callable {
    public final int variant;
    public final ThreadWriteDao dao;

    public ClearTablesCallable(ThreadWriteDao threadWriteDao, int i) {
        this.variant = i;
        this.dao = threadWriteDao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                j_2 sqlStatementAcquire = this.dao.deleteThread.a();
                u_2 database = this.dao.database;
                try {
                    database.c();
                    try {
                        // Executes with no bound values, so the statement text must not contain
                        // placeholders.
                        sqlStatementAcquire.c();
                        // Marked successful only after a clean execute, so an error rolls back.
                        database.t();
                    } finally {
                        database.n();
                    }
                } finally {
                    // Releases the statement whether or not the transaction could be opened.
                    this.dao.deleteThread.i(sqlStatementAcquire);
                }
                return l.a;
            default:
                j_2 sqlStatementAcquire2 = this.dao.deleteMessage.a();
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
                    this.dao.deleteMessage.i(sqlStatementAcquire2);
                }
                return l.a;
        }
    }
}
