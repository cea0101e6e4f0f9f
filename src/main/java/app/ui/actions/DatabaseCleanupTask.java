package app.ui.actions;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import app.account.session.PepperPreferences;
import app.database2.AdditionalInfoDao;
import app.database2.BannerDao;
import app.database2.ConversationListDao;
import app.database2.CriteriaThreadListInfoDao;
import app.database2.DisclaimerDao;
import app.database2.EntityLoaderDao;
import app.database2.HeaderBannerTagDao;
import app.database2.KeywordDao;
import app.database2.KeywordListDao;
import app.database2.MessageDao;
import app.database2.RichContentDao2;
import app.database2.ThreadExtrasDao;
import app.database2.ThreadGroupDao;
import app.database2.ThreadListDao;
import app.database2.ThreadMetadataDao;
import app.database2.ThreadRelationsDao;
import app.database2.UpdateDao;
import app.database2.UserActionDao;
import app.database2.UserActivityDao;
import app.database2.UserProfileDao;
import app.logging.LogCategory;
import app.prefs.ConfigTokenEditor;
import app.prefs.DealsPreferences;
import app.threaddetail2.Logger;

import com.pelnono.database.PepperDatabase;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import logutil.HashCombiner;
import pooling.StatementPool;
import statements.SqlStatement;
import queryfactory.SqlQueryFactory;
import queries.QueryExecutor;
import sqldb.Database;
import sqldb.SqlQuery;

/**
 * Runnable that prunes the local database in a fixed sequence of per-table steps, logging each
 * table's deleted-row count only when it is positive. Every step runs on the caller's thread, and
 * the DAO calls assert that this is not the main thread. Any exception ends the run and leaves the
 * later tables untouched.
 */
public final class DatabaseCleanupTask implements Runnable {
    public final Context context;
    public final PepperPreferences editorFactory;
    public final boolean deleteUserActions;
    public final DealsPreferences preferences;
    public final PepperDatabase database;

    public DatabaseCleanupTask(PepperDatabase database, Context context, DealsPreferences preferences, PepperPreferences editorFactory, boolean deleteUserActions) {
        this.database = database;
        this.context = context;
        this.preferences = preferences;
        this.editorFactory = editorFactory;
        this.deleteUserActions = deleteUserActions;
    }

    @Override
    public void run() {
        Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", "cleanOldData()", null);

        // The cutoff is aligned to local midnight, so every table compared against "now" uses the
        // same whole-day boundary for the whole run, whenever in the day the task starts.
        Time time = new Time();
        time.setToNow();
        time.hour = 0;
        time.minute = 0;
        time.second = 0;

        // Cutoff: start of today minus the configured number of synchronization days
        String string_key = this.context.getString(R.string.preferences_synchronization_max_days_key);
        // The setting is stored as a string of whole days and defaults to "5". For example, "5"
        // gives 5 * 86400000 = 432000000 ms to subtract. A value that is not an integer makes
        // parseInt throw, and the whole cleanup stops before anything is deleted. The
        // multiplication is done in long, so large day counts do not overflow int.
        long long_key = 86400000L * (long) Integer.parseInt(this.preferences.sharedPreferences.getString(string_key, "5"));
        // Despite its name, this is the cutoff: midnight today minus the configured days. With the
        // default of 5, running at 15:00 gives a cutoff at 00:00 five days earlier. Passing true
        // to toMillis makes it ignore the DST flag on the Time.
        long now = time.toMillis(true) - long_key;
        ConfigTokenEditor tokenEditor = this.editorFactory.createPepperStore();
        long currentTimeMillis = System.currentTimeMillis();
        // The start time is saved and applied before any delete runs, so it is recorded even if a
        // later step throws and the cleanup ends early.
        tokenEditor.editor.putLong("clean_database_last_start_date", currentTimeMillis);
        tokenEditor.apply();
        int count = 0;

        UserProfileDao userProfileDao = database.userProfileDao();
        // The user ids are read here, before the users table itself is emptied further down. The
        // per-user user_actions deletes depend on this snapshot, so this query must stay ahead of
        // that deleteAll.
        SqlQuery query = SqlQueryFactory.acquire(0, "\n            SELECT users_id\n                FROM users\n                ORDER BY users_id\n        ");
        userProfileDao.database.assertNotMainThread();
        // Fails fast if run on the main thread, as does every assertNotMainThread call below.
        Cursor cursor = QueryExecutor.query(userProfileDao.database, query, false);
        long[] ids;
        try {
            // The arrays are sized from the cursor's row count, and each row fills one slot in
            // cursor order, sorted by users_id. With no users, both arrays are empty and the
            // per-user loop does nothing.
            int rowCount = cursor.getCount();
            Long[] boxedIds = new Long[rowCount];
            int index = 0;
            while (cursor.moveToNext()) {
                boxedIds[index] = cursor.getLong(0);
                index++;
            }
            ids = new long[rowCount];
            for (int j = 0; j < rowCount; j++) {
                ids[j] = boxedIds[j];
            }
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws, so
            // neither leaks when the exception propagates.
            cursor.close();
            query.release();
        }

        // One delete runs per user, each in its own transaction. A failure partway keeps the
        // deletes already committed for earlier users.
        for (long userId : ids) {

            UserActionDao dao2 = this.database.userActionDao();
            Database db2 = dao2.database;
            db2.assertNotMainThread();
            StatementPool pool2 = dao2.deleteStatement;
            SqlStatement statement2 = pool2.acquire();
            // The parameters are bound in statement order: user id, cutoff, user id again, then
            // the constant 10. Changing the order or count must match the pooled statement's SQL.
            statement2.bindLong(1, userId);
            statement2.bindLong(2, now);
            statement2.bindLong(3, userId);
            statement2.bindLong(4, 10);

            int rows2 = 0;
            try {
                // Because the transaction wraps a single statement, a failing delete rolls back
                // only that user's rows. endTransaction in the inner finally commits only if
                // setTransactionSuccessful was reached.
                db2.beginTransaction();
                try {
                    rows2 = statement2.executeUpdate();
                    db2.setTransactionSuccessful();
                } finally {
                    db2.endTransaction();
                }
            } finally {
                // The statement goes back to the pool in the outer finally, so it is returned even
                // when beginTransaction or the update throws.
                pool2.release(statement2);
            }

            // The counts are summed across users so the table is logged once, not once per user.
            count += rows2;
        }

        if (count > 0) {
            String message = "cleanOldData() table = user_actions rows deleted = ";
            HashCombiner.log(message, count, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        UserActivityDao userActivityDao = this.database.userActivityDao();

        int rows3;

        // The flag selects between an age-based delete (cutoff plus the constant 10) and wiping
        // the table.
        if (this.deleteUserActions) {
            Database db3 = userActivityDao.database;
            db3.assertNotMainThread();
            StatementPool pool3 = userActivityDao.deleteStatement;
            SqlStatement statement3 = pool3.acquire();
            statement3.bindLong(1, now);
            statement3.bindLong(2, 10L);

            rows3 = 0;
            try {
                db3.beginTransaction();
                try {
                    rows3 = statement3.executeUpdate();
                    db3.setTransactionSuccessful();
                } finally {
                    db3.endTransaction();
                }
            } finally {
                pool3.release(statement3);
            }
        } else {
            // The row count from deleteAll is not kept, so this branch never logs.
            userActivityDao.deleteAll();
            rows3 = 0;
        }

        if (rows3 > 0) {
            String message = "cleanOldData() table = user_actions rows deleted = ";
            HashCombiner.log(message, rows3, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        CriteriaThreadListInfoDao dao4 = this.database.criteriaThreadListInfoDao();
        Database db4 = dao4.database;
        db4.assertNotMainThread();
        StatementPool pool4 = dao4.deleteStatement;
        SqlStatement statement4 = pool4.acquire();
        // This delete is bounded only by the day-aligned cutoff.
        statement4.bindLong(1, now);
        int rows4 = 0;
        try {
            db4.beginTransaction();
            try {
                rows4 = statement4.executeUpdate();
                db4.setTransactionSuccessful();
            } finally {
                db4.endTransaction();
            }
        } finally {
            pool4.release(statement4);
        }

        if (rows4 > 0) {
            String message = "cleanOldData() table = criteria_thread_list_info rows deleted = ";
            HashCombiner.log(message, rows4, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ThreadListDao threadListDao = this.database.threadListDao();
        Database db5 = threadListDao.db;
        db5.assertNotMainThread();
        // Statements 5 to 18 take no bound parameters. Whatever filter they apply is fixed in
        // their pooled SQL, and each runs in its own transaction with the same release-in-finally
        // pattern as above.
        StatementPool pool5 = threadListDao.voucherLabelQuery;
        SqlStatement statement5 = pool5.acquire();

        int rows5 = 0;
        try {
            db5.beginTransaction();
            try {
                rows5 = statement5.executeUpdate();
                db5.setTransactionSuccessful();
            } finally {
                db5.endTransaction();
            }
        } finally {
            pool5.release(statement5);
        }

        if (rows5 > 0) {
            String message = "cleanOldData() table = criteria_thread_list rows deleted = ";
            HashCombiner.log(message, rows5, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        EntityLoaderDao entityLoaderDao = this.database.entityLoaderDao();
        Database db6 = entityLoaderDao.database;
        db6.assertNotMainThread();
        StatementPool pool6 = entityLoaderDao.thirdAdapter;
        SqlStatement statement6 = pool6.acquire();

        int rows6 = 0;
        try {
            db6.beginTransaction();
            try {
                rows6 = statement6.executeUpdate();
                db6.setTransactionSuccessful();
            } finally {
                db6.endTransaction();
            }
        } finally {
            pool6.release(statement6);
        }

        if (rows6 > 0) {
            String message = "cleanOldData() table = criteria_pinned_thread rows deleted = ";
            HashCombiner.log(message, rows6, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ThreadRelationsDao threadRelationsDao = this.database.threadRelationsDao();
        Database db7 = threadRelationsDao.database;
        db7.assertNotMainThread();
        StatementPool pool7 = threadRelationsDao.voucherLabelAdapter;
        SqlStatement statement7 = pool7.acquire();

        int rows7 = 0;
        try {
            db7.beginTransaction();
            try {
                rows7 = statement7.executeUpdate();
                db7.setTransactionSuccessful();
            } finally {
                db7.endTransaction();
            }
        } finally {
            pool7.release(statement7);
        }

        if (rows7 > 0) {
            String message = "cleanOldData() table = criteria_sponsored_thread rows deleted = ";
            HashCombiner.log(message, rows7, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        BannerDao bannerDao = this.database.listBannerDao();
        Database db8 = bannerDao.database;
        db8.assertNotMainThread();
        StatementPool pool8 = bannerDao.criteriaInsertAdapter;
        SqlStatement statement8 = pool8.acquire();

        int rows8 = 0;
        try {
            db8.beginTransaction();
            try {
                rows8 = statement8.executeUpdate();
                db8.setTransactionSuccessful();
            } finally {
                db8.endTransaction();
            }
        } finally {
            pool8.release(statement8);
        }

        if (rows8 > 0) {
            String message = "cleanOldData() table = criteria_list_banners rows deleted = ";
            HashCombiner.log(message, rows8, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        HeaderBannerTagDao threadDao = this.database.threadDao();
        Database db9 = threadDao.database;
        db9.assertNotMainThread();
        StatementPool pool9 = threadDao.displayDeleteStatement;
        SqlStatement statement9 = pool9.acquire();

        int rows9 = 0;
        try {
            db9.beginTransaction();
            try {
                rows9 = statement9.executeUpdate();
                db9.setTransactionSuccessful();
            } finally {
                db9.endTransaction();
            }
        } finally {
            pool9.release(statement9);
        }

        if (rows9 > 0) {
            String message = "cleanOldData() table = threads rows deleted = ";
            HashCombiner.log(message, rows9, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ThreadMetadataDao threadMetadataDao = this.database.threadMetadataDao();
        Database db10 = threadMetadataDao.database;
        db10.assertNotMainThread();
        StatementPool pool10 = threadMetadataDao.pixelDeleteStatement;
        SqlStatement statement10 = pool10.acquire();

        int rows10 = 0;
        try {
            db10.beginTransaction();
            try {
                rows10 = statement10.executeUpdate();
                db10.setTransactionSuccessful();
            } finally {
                db10.endTransaction();
            }
        } finally {
            pool10.release(statement10);
        }

        if (rows10 > 0) {
            String message = "cleanOldData() table = thread_metadata rows deleted = ";
            HashCombiner.log(message, rows10, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        RichContentDao2 richContentDao2 = this.database.richContentDao2();
        Database db11 = richContentDao2.database;
        db11.assertNotMainThread();
        StatementPool pool11 = richContentDao2.deleteStatement;
        SqlStatement statement11 = pool11.acquire();

        int rows11 = 0;
        try {
            db11.beginTransaction();
            try {
                rows11 = statement11.executeUpdate();
                db11.setTransactionSuccessful();
            } finally {
                db11.endTransaction();
            }
        } finally {
            pool11.release(statement11);
        }

        if (rows11 > 0) {
            String message = "cleanOldData() table = thread_image_lists rows deleted = ";
            HashCombiner.log(message, rows11, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ThreadGroupDao threadGroupDao = this.database.threadGroupDao();
        Database db12 = threadGroupDao.database;
        db12.assertNotMainThread();
        StatementPool pool12 = threadGroupDao.deleteStatement;
        SqlStatement statement12 = pool12.acquire();

        int rows12 = 0;
        try {
            db12.beginTransaction();
            try {
                rows12 = statement12.executeUpdate();
                db12.setTransactionSuccessful();
            } finally {
                db12.endTransaction();
            }
        } finally {
            pool12.release(statement12);
        }

        if (rows12 > 0) {
            String message = "cleanOldData() table = thread_groups rows deleted = ";
            HashCombiner.log(message, rows12, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ThreadExtrasDao threadExtrasDao = this.database.threadExtrasDao();
        Database db13 = threadExtrasDao.database;
        db13.assertNotMainThread();
        StatementPool pool13 = threadExtrasDao.secondStatement;
        SqlStatement statement13 = pool13.acquire();

        int rows13 = 0;
        try {
            db13.beginTransaction();
            try {
                rows13 = statement13.executeUpdate();
                db13.setTransactionSuccessful();
            } finally {
                db13.endTransaction();
            }
        } finally {
            pool13.release(statement13);
        }

        if (rows13 > 0) {
            String message = "cleanOldData() table = thread_suggestions rows deleted = ";
            HashCombiner.log(message, rows13, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        AdditionalInfoDao additionalInfoDao = this.database.additionalInfoDao();
        Database db14 = additionalInfoDao.database;
        db14.assertNotMainThread();
        StatementPool pool14 = additionalInfoDao.clearAdapter;
        SqlStatement statement14 = pool14.acquire();

        int rows14 = 0;
        try {
            db14.beginTransaction();
            try {
                rows14 = statement14.executeUpdate();
                db14.setTransactionSuccessful();
            } finally {
                db14.endTransaction();
            }
        } finally {
            pool14.release(statement14);
        }

        if (rows14 > 0) {
            String message = "cleanOldData() table = additional_info rows deleted = ";
            HashCombiner.log(message, rows14, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        UpdateDao updateDao = this.database.updateDao();
        Database db15 = updateDao.database;
        db15.assertNotMainThread();
        StatementPool pool15 = updateDao.deleteStatement;
        SqlStatement statement15 = pool15.acquire();

        int rows15 = 0;
        try {
            db15.beginTransaction();
            try {
                rows15 = statement15.executeUpdate();
                db15.setTransactionSuccessful();
            } finally {
                db15.endTransaction();
            }
        } finally {
            pool15.release(statement15);
        }

        if (rows15 > 0) {
            String message = "cleanOldData() table = updates rows deleted = ";
            HashCombiner.log(message, rows15, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        DisclaimerDao disclaimerDao = this.database.disclaimerDao();
        Database db16 = disclaimerDao.database;
        db16.assertNotMainThread();
        StatementPool pool16 = disclaimerDao.deleteAllStatement;
        SqlStatement statement16 = pool16.acquire();

        int rows16 = 0;
        try {
            db16.beginTransaction();
            try {
                rows16 = statement16.executeUpdate();
                db16.setTransactionSuccessful();
            } finally {
                db16.endTransaction();
            }
        } finally {
            pool16.release(statement16);
        }

        if (rows16 > 0) {
            String message = "cleanOldData() table = disclaimers rows deleted = ";
            HashCombiner.log(message, rows16, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        KeywordListDao keywordListDao = this.database.keywordListDao();
        Database db17 = keywordListDao.database;
        db17.assertNotMainThread();
        StatementPool pool17 = keywordListDao.deleteStatement;
        SqlStatement statement17 = pool17.acquire();

        int rows17 = 0;
        try {
            db17.beginTransaction();
            try {
                rows17 = statement17.executeUpdate();
                db17.setTransactionSuccessful();
            } finally {
                db17.endTransaction();
            }
        } finally {
            pool17.release(statement17);
        }

        if (rows17 > 0) {
            String message = "cleanOldData() table = keyword_lists rows deleted = ";
            HashCombiner.log(message, rows17, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        KeywordDao keywordDao = this.database.keywordDao();
        Database db18 = keywordDao.database;
        db18.assertNotMainThread();
        StatementPool pool18 = keywordDao.deleteStatement;
        SqlStatement statement18 = pool18.acquire();

        int rows18 = 0;
        try {
            db18.beginTransaction();
            try {
                rows18 = statement18.executeUpdate();
                db18.setTransactionSuccessful();
            } finally {
                db18.endTransaction();
            }
        } finally {
            pool18.release(statement18);
        }

        if (rows18 > 0) {
            String message = "cleanOldData() table = keywords rows deleted = ";
            HashCombiner.log(message, rows18, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // The steps from here on use the DAOs' own delete methods, with no explicit transaction or
        // pool handling in this class. Each returns the number of rows removed.
        int rows19 = this.database.commentListDao().deleteAll();
        if (rows19 > 0) {
            String message = "cleanOldData() table = comment_lists rows deleted = ";
            HashCombiner.log(message, rows19, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows20 = this.database.pinnedCommentListDao().deleteAll();
        if (rows20 > 0) {
            String message = "cleanOldData() table = pinned_comment_lists rows deleted = ";
            HashCombiner.log(message, rows20, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows21 = this.database.postedCommentListDao().deleteAll();
        if (rows21 > 0) {
            String message = "cleanOldData() table = posted_comment_lists rows deleted = ";
            HashCombiner.log(message, rows21, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows22 = this.database.commentGapDao().deleteAll();
        if (rows22 > 0) {
            String message = "cleanOldData() table = comment_gaps rows deleted = ";
            HashCombiner.log(message, rows22, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows23 = this.database.highlightedCommentListDao().deleteAll();
        if (rows23 > 0) {
            String message = "cleanOldData() table = highlighted_comment_list rows deleted = ";
            HashCombiner.log(message, rows23, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows24 = this.database.commentDao().deleteAll();
        if (rows24 > 0) {
            String message = "cleanOldData() table = comments rows deleted = ";
            HashCombiner.log(message, rows24, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows25 = this.database.reactionCounterDao().deleteAll();
        if (rows25 > 0) {
            String message = "cleanOldData() table = reaction_counters rows deleted = ";
            HashCombiner.log(message, rows25, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        ConversationListDao conversationListDao = this.database.conversationListDao();
        int rows26 = 0;
        // The ids are read once before deleting, and each conversation's list is pruned against
        // the day-aligned cutoff. If the list is empty, nothing is deleted and nothing is logged.
        ArrayList<String> conversationIds = conversationListDao.getConversationIds();
        for (String uuid : conversationIds) {
            rows26 += conversationListDao.deleteConversation(now, uuid);
        }

        if (rows26 > 0) {
            String message = "cleanOldData() table = conversation_lists rows deleted = ";
            HashCombiner.log(message, rows26, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // This deleteAll runs before the ids are read on the next lines, so the loop below sees
        // only the rows it left in place.
        int rows27 = this.database.conversationDao().deleteAll();
        if (rows27 > 0) {
            String message = "cleanOldData() table = conversations rows deleted = ";
            HashCombiner.log(message, rows27, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        MessageDao messageDao = this.database.messageDao();
        long[] conversationIdsArray = this.database.conversationDao().getIds();
        int rows28 = 0;
        for (long conversationId : conversationIdsArray) {
            // Per-conversation counts are taken against the same cutoff and added together.
            int unreadCount = messageDao.countUnread(conversationId, now);
            rows28 += unreadCount;
        }

        // The logged figure is the per-conversation sum plus countAll, added together.
        int totalCount = messageDao.countAll();
        int totalRows28 = rows28 + totalCount;
        if (totalRows28 > 0) {
            String message = "cleanOldData() table = messages rows deleted = ";
            HashCombiner.log(message, totalRows28, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows29 = this.database.userListDao().deleteAll();
        if (rows29 > 0) {
            String message = "cleanOldData() table = user_lists rows deleted = ";
            HashCombiner.log(message, rows29, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // This must run after the id snapshot above. Otherwise the user_actions loop would have no
        // ids to work with.
        int rows30 = this.database.userProfileDao().deleteAll();
        if (rows30 > 0) {
            String message = "cleanOldData() table = users rows deleted = ";
            HashCombiner.log(message, rows30, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows31 = this.database.userStatisticsDao().deleteAll();
        if (rows31 > 0) {
            String message = "cleanOldData() table = user_statistics rows deleted = ";
            HashCombiner.log(message, rows31, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows32 = this.database.userBadgeDao().deleteAll();
        if (rows32 > 0) {
            String message = "cleanOldData() table = users_badges rows deleted = ";
            HashCombiner.log(message, rows32, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows33 = this.database.userTopBadgeDao().deleteAll();
        if (rows33 > 0) {
            String message = "cleanOldData() table = users_top_badges rows deleted = ";
            HashCombiner.log(message, rows33, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows34 = this.database.userTypeBannerDao().deleteAll();
        if (rows34 > 0) {
            String message = "cleanOldData() table = user_type_banners rows deleted = ";
            HashCombiner.log(message, rows34, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows35 = this.database.merchantDao().deleteAll();
        if (rows35 > 0) {
            String message = "cleanOldData() table = merchants rows deleted = ";
            HashCombiner.log(message, rows35, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows36 = this.database.threadEventDao().deleteAll();
        if (rows36 > 0) {
            String message = "cleanOldData() table = thread_events rows deleted = ";
            HashCombiner.log(message, rows36, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows37 = this.database.groupListDao().deleteAll();
        if (rows37 > 0) {
            String message = "cleanOldData() table = group_lists rows deleted = ";
            HashCombiner.log(message, rows37, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows38 = this.database.eventStatisticsDao().deleteAll();
        if (rows38 > 0) {
            String message = "cleanOldData() table = event_statistics rows deleted = ";
            HashCombiner.log(message, rows38, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows39 = this.database.threadLocationDao().deleteAll();
        if (rows39 > 0) {
            String message = "cleanOldData() table = thread_locations rows deleted = ";
            HashCombiner.log(message, rows39, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows40 = this.database.pinnedThreadsMetadataDao().deleteAll();
        if (rows40 > 0) {
            String message = "cleanOldData() table = pinned_threads_metadata rows deleted = ";
            HashCombiner.log(message, rows40, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // Unlike the other cutoffs, this one is a rolling 30 days from the current instant, not
        // aligned to midnight. Banner metadata therefore outlives the configured sync window when
        // that window is shorter than 30 days.
        long old_now = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        int rows41 = this.database.listBannersMetadataDao().deleteBefore(old_now);
        if (rows41 > 0) {
            String message = "cleanOldData() table = list_banners_metadata rows deleted = ";
            HashCombiner.log(message, rows41, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows42 = this.database.bannerDao().deleteAll();
        if (rows42 > 0) {
            String message = "cleanOldData() table = banners rows deleted = ";
            HashCombiner.log(message, rows42, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // Three header-banner steps go through the same DAO: an age-based delete against the
        // day-aligned cutoff, then deleteAll, then deleteTagDisplays. Each is logged under its own
        // table name.
        int rows43 = this.database.headerBannerTagDao().deleteBefore(now);
        if (rows43 > 0) {
            String message = "cleanOldData() table = header_banner rows deleted = ";
            HashCombiner.log(message, rows43, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows44 = this.database.headerBannerTagDao().deleteAll();
        if (rows44 > 0) {
            String message = "cleanOldData() table = header_banner_tag rows deleted = ";
            HashCombiner.log(message, rows44, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows45 = this.database.headerBannerTagDao().deleteTagDisplays();
        if (rows45 > 0) {
            String message = "cleanOldData() table = header_banner_tag_display rows deleted = ";
            HashCombiner.log(message, rows45, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows46 = this.database.priceComparisonTitleDao().deleteAll();
        if (rows46 > 0) {
            String message = "cleanOldData() table = price_comparison_title rows deleted = ";
            HashCombiner.log(message, rows46, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows47 = this.database.priceComparisonProductDao().deleteAll();
        if (rows47 > 0) {
            String message = "cleanOldData() table = price_comparison_product rows deleted = ";
            HashCombiner.log(message, rows47, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // Search lists and their section joins are pruned by the day-aligned cutoff before the
        // section, item and display steps run.
        int rows48 = this.database.searchListDao().deleteBefore(now);
        if (rows48 > 0) {
            String message = "cleanOldData() table = search_list rows deleted = ";
            HashCombiner.log(message, rows48, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows49 = this.database.searchSectionAndItemsJoinDao().deleteBefore(now);
        if (rows49 > 0) {
            String message = "cleanOldData() table = search_section_and_section_items_join rows deleted = ";
            HashCombiner.log(message, rows49, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows50 = this.database.searchSectionDao().deleteAll();
        if (rows50 > 0) {
            String message = "cleanOldData() table = search_section rows deleted = ";
            HashCombiner.log(message, rows50, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows51 = this.database.searchSectionItemDao().deleteAll();
        if (rows51 > 0) {
            String message = "cleanOldData() table = search_section_item rows deleted = ";
            HashCombiner.log(message, rows51, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows52 = this.database.searchDisplayDao().deleteAll();
        if (rows52 > 0) {
            String message = "cleanOldData() table = search_display rows deleted = ";
            HashCombiner.log(message, rows52, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows53 = this.database.searchSectionItemThreadSuggestionsDao().deleteAll();
        if (rows53 > 0) {
            String message = "cleanOldData() table = search_section_item_thread_suggestions rows deleted = ";
            HashCombiner.log(message, rows53, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows54 = this.database.ocularOnClickEventDao().deleteAll();
        if (rows54 > 0) {
            String message = "cleanOldData() table = ocular_on_click_event rows deleted = ";
            HashCombiner.log(message, rows54, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // This is a rolling one-day window from the current instant. For example, at 15:00 today
        // it removes rows older than 15:00 yesterday, regardless of the sync setting.
        long old_now2 = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L);
        int rows55 = this.database.destinationUrlDao().deleteBefore(old_now2);
        if (rows55 > 0) {
            String message = "cleanOldData() table = destination_urls rows deleted = ";
            HashCombiner.log(message, rows55, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        // This runs after the destination URL prune, following the same order as the other parent
        // and child table pairs in this method.
        int rows56 = this.database.destinationDao().deleteAll();
        if (rows56 > 0) {
            String message = "cleanOldData() table = destinations rows deleted = ";
            HashCombiner.log(message, rows56, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows57 = this.database.explorationDefinitionDao().deleteAll();
        if (rows57 > 0) {
            String message = "cleanOldData() table = exploration_definition rows deleted = ";
            HashCombiner.log(message, rows57, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows58 = this.database.criteriaDao().deleteAll();
        if (rows58 > 0) {
            String message = "cleanOldData() table = criteria rows deleted = ";
            HashCombiner.log(message, rows58, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows59 = this.database.topDisplayDao().deleteAll();
        if (rows59 > 0) {
            String message = "cleanOldData() table = top_display rows deleted = ";
            HashCombiner.log(message, rows59, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows60 = this.database.richContentDao().deleteAll();
        if (rows60 > 0) {
            String message = "cleanOldData() table = rich_content rows deleted = ";
            HashCombiner.log(message, rows60, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows61 = this.database.referralCampaignAdditionalInfoDao().deleteAll();
        if (rows61 > 0) {
            String message = "cleanOldData() table = referral_campaign_additional_info rows deleted = ";
            HashCombiner.log(message, rows61, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows62 = this.database.referralCampaignCodeLinkDao().deleteAll();
        if (rows62 > 0) {
            String message = "cleanOldData() table = referral_campaign_code_link rows deleted = ";
            HashCombiner.log(message, rows62, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }

        int rows63 = this.database.tierLevelRewardsDao().deleteAll();
        if (rows63 > 0) {
            String message = "cleanOldData() table = tier_level_rewards rows deleted = ";
            HashCombiner.log(message, rows63, LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", null);
        }
    }
}
