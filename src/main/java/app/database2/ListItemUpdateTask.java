/*
 * Runs the DAO's shared update statement with nineteen values and returns how many rows it
 * changed. call binds every parameter first, then executes inside a transaction, then hands the
 * statement back to the DAO. Each call performs one execution with the same values.
 */
package app.database2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ListItemUpdateTask implements Callable {
    public final ListItemDao dao;

    // Each value is bound to the statement parameter with the same number.
    public final boolean flag1;

    public final boolean flag2;

    public final boolean flag3;

    public final boolean flag4;

    public final boolean flag5;

    public final boolean flag6;

    public final boolean flag7;

    public final boolean flag8;

    public final boolean flag9;

    public final boolean flag10;

    public final String text11;

    public final boolean flag12;

    public final boolean flag13;

    public final int number14;

    public final String text15;

    public final String text16;

    public final String text17;

    public final Integer number18;

    public final Integer number19;

    /**
     * Each field takes the value given for it, which the statement then receives.
     */
    public ListItemUpdateTask(ListItemDao dao, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
                              boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, String text11,
                              boolean flag12, boolean flag13, int number14, String text15, String text16, String text17,
                              Integer number18, Integer number19) {
        this.dao = dao;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.text11 = text11;
        this.flag12 = flag12;
        this.flag13 = flag13;
        this.number14 = number14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.number18 = number18;
        this.number19 = number19;
    }

    @Override
    public final Object call() {
        // The statement is shared through the DAO and must go back via release. The outer finally
        // does this even when the update or the transaction throws.
        SupportSQLiteStatement sqlStatement = this.dao.updateStatement.acquire();
        // Booleans are bound as integers: true binds 1 and false binds 0.
        sqlStatement.bindLong(1, (long)(this.flag1 ? 1 : 0));
        sqlStatement.bindLong(2, (long)(this.flag2 ? 1 : 0));
        sqlStatement.bindLong(3, (long)(this.flag3 ? 1 : 0));
        sqlStatement.bindLong(4, (long)(this.flag4 ? 1 : 0));
        sqlStatement.bindLong(5, (long)(this.flag5 ? 1 : 0));
        sqlStatement.bindLong(6, (long)(this.flag6 ? 1 : 0));
        sqlStatement.bindLong(7, (long)(this.flag7 ? 1 : 0));
        sqlStatement.bindLong(8, (long)(this.flag8 ? 1 : 0));
        sqlStatement.bindLong(9, (long)(this.flag9 ? 1 : 0));
        sqlStatement.bindLong(10, (long)(this.flag10 ? 1 : 0));

        // A null text is bound as SQL NULL instead of being passed to bindString.
        String text11 = this.text11;
        if (text11 == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, text11);
        }

        sqlStatement.bindLong(12, (long)(this.flag12 ? 1 : 0));
        sqlStatement.bindLong(13, (long)(this.flag13 ? 1 : 0));
        // The int widens to long without change, so any int value fits.
        sqlStatement.bindLong(14, this.number14);

        String text15 = this.text15;
        if (text15 == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, text15);
        }

        String text16 = this.text16;
        if (text16 == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, text16);
        }

        String text17 = this.text17;
        if (text17 == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, text17);
        }

        // A null Integer is bound as SQL NULL; otherwise its int value is widened to long.
        Integer number18 = this.number18;
        if (number18 == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindLong(18, number18.intValue());
        }

        Integer number19 = this.number19;
        if (number19 == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindLong(19, number19.intValue());
        }

        RoomDatabase database = this.dao.database;

        // The transaction is nested inside the statement's try, so it ends before the statement is
        // released.
        try {
            database.beginTransaction();
            try {
                // Returns the number of rows the statement changed, which is 0 when none match.
                int result = sqlStatement.executeUpdateDelete();
                // Reached only if execution did not throw. Without this call, endTransaction rolls
                // the change back.
                database.setTransactionSuccessful();
                // The int count is boxed as the Object result of call.
                return result;
            }
            finally {
                // Commits when marked successful and rolls back otherwise, in both cases before
                // the release below.
                database.endTransaction();
            }
        }
        finally {
            // Makes the shared statement available to the next caller of the DAO.
            this.dao.updateStatement.release(sqlStatement);
        }
    }
}
