package app.sync2;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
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
                SupportSQLiteStatement sqlStatementAcquire = this.dao.noteDao.a();
                RoomDatabase database = this.dao.database;
                // A null hash is passed on to the statement as it stands. It is not checked here.
                sqlStatementAcquire.bindString(1, this.listIdHash);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatementAcquire.executeUpdateDelete();
                        // Reached only if the execute did not throw. Without it, n() rolls the
                        // delete back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    this.dao.noteDao.i(sqlStatementAcquire);
                }
                return Unit.INSTANCE;
            case 1:
                SupportSQLiteStatement sqlStatementAcquire2 = this.dao.ruleDao.a();
                RoomDatabase database2 = this.dao.database;
                sqlStatementAcquire2.bindString(1, this.listIdHash);
                try {
                    database2.c();
                    try {
                        sqlStatementAcquire2.executeUpdateDelete();
                        database2.t();
                    } finally {
                        database2.n();
                    }
                } finally {
                    this.dao.ruleDao.i(sqlStatementAcquire2);
                }
                return Unit.INSTANCE;
            case 2:
                SupportSQLiteStatement sqlStatementAcquire3 = this.dao.mediaDao.a();
                RoomDatabase database3 = this.dao.database;
                sqlStatementAcquire3.bindString(1, this.listIdHash);
                try {
                    database3.c();
                    try {
                        sqlStatementAcquire3.executeUpdateDelete();
                        database3.t();
                    } finally {
                        database3.n();
                    }
                } finally {
                    this.dao.mediaDao.i(sqlStatementAcquire3);
                }
                return Unit.INSTANCE;
            case 3:
                SupportSQLiteStatement sqlStatementAcquire4 = this.dao.fileDao.a();
                RoomDatabase database4 = this.dao.database;
                sqlStatementAcquire4.bindString(1, this.listIdHash);
                try {
                    database4.c();
                    try {
                        sqlStatementAcquire4.executeUpdateDelete();
                        database4.t();
                    } finally {
                        database4.n();
                    }
                } finally {
                    this.dao.fileDao.i(sqlStatementAcquire4);
                }
                return Unit.INSTANCE;
            default:
                SupportSQLiteStatement sqlStatementAcquire5 = this.dao.linkDao.a();
                RoomDatabase database5 = this.dao.database;
                sqlStatementAcquire5.bindString(1, this.listIdHash);
                try {
                    database5.c();
                    try {
                        sqlStatementAcquire5.executeUpdateDelete();
                        database5.t();
                    } finally {
                        database5.n();
                    }
                } finally {
                    this.dao.linkDao.i(sqlStatementAcquire5);
                }
                return Unit.INSTANCE;
        }
    }
}
