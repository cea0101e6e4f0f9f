package app.sync2;

import Af.l;
import D2.j_2;
import java.util.concurrent.Callable;
import w2.u_2;

/**
 * Deletes rows for one list id hash. variant picks the DAO statement: 0 is noteDao, 1 ruleDao, 2
 * mediaDao, 3 fileDao, and any other value linkDao.
 */
public final class DeleteByListIdCallable implements Callable {
    public final int variant;
    public final DaoRegistry2 dao;
    public final String listIdHash;

    public DeleteByListIdCallable(DaoRegistry2 daoRegistry2, String str, int i) {
        this.variant = i;
        this.dao = daoRegistry2;
        this.listIdHash = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Every branch follows the same order: acquire, bind parameter 1, begin, execute, mark
        // successful, end, release. Any other order can leave the transaction open or the
        // statement unreleased.
        switch (this.variant) {
            case 0:
                j_2 sqlStatementAcquire = this.dao.noteDao.a();
                u_2 database = this.dao.database;
                // A null hash is passed on to the statement as it stands. It is not checked here.
                sqlStatementAcquire.h(1, this.listIdHash);
                try {
                    database.c();
                    try {
                        sqlStatementAcquire.c();
                        // Reached only if the execute did not throw. Without it, n() rolls the
                        // delete back.
                        database.t();
                    } finally {
                        database.n();
                    }
                } finally {
                    this.dao.noteDao.i(sqlStatementAcquire);
                }
                return l.a;
            case 1:
                j_2 sqlStatementAcquire2 = this.dao.ruleDao.a();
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
                    this.dao.ruleDao.i(sqlStatementAcquire2);
                }
                return l.a;
            case 2:
                j_2 sqlStatementAcquire3 = this.dao.mediaDao.a();
                u_2 database3 = this.dao.database;
                sqlStatementAcquire3.h(1, this.listIdHash);
                try {
                    database3.c();
                    try {
                        sqlStatementAcquire3.c();
                        database3.t();
                    } finally {
                        database3.n();
                    }
                } finally {
                    this.dao.mediaDao.i(sqlStatementAcquire3);
                }
                return l.a;
            case 3:
                j_2 sqlStatementAcquire4 = this.dao.fileDao.a();
                u_2 database4 = this.dao.database;
                sqlStatementAcquire4.h(1, this.listIdHash);
                try {
                    database4.c();
                    try {
                        sqlStatementAcquire4.c();
                        database4.t();
                    } finally {
                        database4.n();
                    }
                } finally {
                    this.dao.fileDao.i(sqlStatementAcquire4);
                }
                return l.a;
            default:
                j_2 sqlStatementAcquire5 = this.dao.linkDao.a();
                u_2 database5 = this.dao.database;
                sqlStatementAcquire5.h(1, this.listIdHash);
                try {
                    database5.c();
                    try {
                        sqlStatementAcquire5.c();
                        database5.t();
                    } finally {
                        database5.n();
                    }
                } finally {
                    this.dao.linkDao.i(sqlStatementAcquire5);
                }
                return l.a;
        }
    }
}
