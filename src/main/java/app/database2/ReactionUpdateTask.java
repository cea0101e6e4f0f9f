/*
 * Runs the comment DAO's shared firstInsertAdapter statement with five bound values inside a
 * transaction and returns the number of rows it changed. The only constructor fixes every value,
 * so each call binds the same set.
 */
package app.database2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.comment.Reaction;
import kotlin.NoWhenBranchMatchedException;

public final class ReactionUpdateTask implements Callable {
    public final CommentDao dao;

    public final boolean hasCreatedAt;

    public final boolean hasLastReactionAt;

    public final Reaction reaction;

    public final boolean isSaved;

    public final boolean isPinned;

    /**
     * Fixes the values that call binds: parameter 1 gets 0, parameter 2 gets 1, parameter 3 gets
     * NULL, and parameters 4 and 5 get 0.
     */
    public ReactionUpdateTask(CommentDao dao) {
        this.dao = dao;
        this.hasCreatedAt = false;
        this.hasLastReactionAt = true;
        this.reaction = null;
        this.isSaved = false;
        this.isPinned = false;
    }

    @Override
    public final Object call() {
        // Acquired from the DAO and returned in the outer finally, so the shared statement is
        // released even when execution throws.
        SupportSQLiteStatement sqlStatement = this.dao.firstInsertAdapter.acquire();
        long lng0 = (long)(this.hasCreatedAt ? 1 : 0);
        sqlStatement.bindLong(1, lng0);
        lng0 = (long)(this.hasLastReactionAt ? 1 : 0);
        sqlStatement.bindLong(2, lng0);

        Reaction reaction = this.reaction;
        // A null reaction binds SQL NULL to parameter 3; otherwise the enum's name is bound as
        // text.
        if (reaction == null) {
            sqlStatement.bindNull(3);
        } else {
            String enumName;
            // Ordinals 0, 1 and 2 map to LIKE, FUNNY and HELPFUL. Any other ordinal throws
            // NoWhenBranchMatchedException.
            switch (reaction.ordinal()) {
                case 0: {
                    enumName = "LIKE";
                    break;
                }
                case 1: {
                    enumName = "FUNNY";
                    break;
                }
                case 2: {
                    enumName = "HELPFUL";
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }

            sqlStatement.bindString(3, enumName);
        }

        lng0 = (long)(this.isSaved ? 1 : 0);
        sqlStatement.bindLong(4, lng0);
        long foo = (long)(this.isPinned ? 1 : 0);
        sqlStatement.bindLong(5, foo);
        RoomDatabase database = this.dao.database;

        // The transaction ends before the statement goes back to the DAO. Without
        // setTransactionSuccessful, endTransaction rolls the change back.
        try {
            database.beginTransaction();
            try {
                // The changed row count is boxed as the result of call.
                int result = sqlStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return result;
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            this.dao.firstInsertAdapter.release(sqlStatement);
        }
    }
}
