/*
 * Removes stale rows from the app's Room database in one long pass that must run on a background
 * thread. run() first derives a cutoff: local midnight today minus the configured number of
 * synchronization days. It then records the start time in a preference store and works through
 * table after table. The first group of steps uses pooled SharedSQLiteStatement objects taken from
 * DAOs, each run in its own transaction; later steps call DAO methods directly. Steps run strictly
 * in sequence and share only the cutoff values and the database, so an exception in any step stops
 * all later steps while earlier ones stay committed.
 */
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
import app.database2.HeaderBannerTagDao_Impl;
import app.database2.KeywordDao;
import app.database2.KeywordListDao;
import app.database2.MessageDao;
import app.database2.ThreadImageListDao;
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

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runnable that holds everything run() needs. Its fields are only read, never reassigned, and each
 * call to run() works out its cutoffs again from the clock.
 */
public final class DatabaseCleanupTask implements Runnable {
    /**
     * Used only to resolve the preference key string resource for the synchronization-days
     * setting.
     */
    public final Context context;
    /**
     * Supplies the ConfigTokenEditor that stores the timestamp of when cleanup started.
     */
    public final PepperPreferences editorFactory;
    /**
     * Chooses how user activity rows are removed: true deletes by cutoff through a bound
     * statement, false calls deleteAll on the DAO.
     */
    public final boolean deleteUserActions;
    /**
     * Its prefs hold the synchronization-days value, stored as a string and parsed as an int.
     */
    public final DealsPreferences preferences;
    public final PepperDatabase database;

    /**
     * Only stores references; no database or preference work happens until run().
     */
    public DatabaseCleanupTask(PepperDatabase database, Context context, DealsPreferences preferences, PepperPreferences editorFactory, boolean deleteUserActions) {
        this.database = database;
        this.context = context;
        this.preferences = preferences;
        this.editorFactory = editorFactory;
        this.deleteUserActions = deleteUserActions;
    }

    @Override
    public void run() {
        // Marks the start of the pass in the cleanup log category so the per-table entries that
        // follow can be grouped with it.
        Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", "cleanOldData()", null);

        // Time is set to now and then cut back to local midnight, so the cutoff moves only once
        // per day, whenever the pass runs; a run at 14:37 uses 00:00:00 of the same day.
        Time time = new Time();
        time.setToNow();
        time.hour = 0;
        time.minute = 0;
        time.second = 0;

        // Cutoff: start of today minus the configured number of synchronization days
        String string_key = this.context.getString(R.string.preferences_synchronization_max_days_key);
        // Defaults to "5" when the key is absent: 5 times 86,400,000 ms is 432,000,000 ms. The
        // multiplication is done in long, so any int setting fits without overflow. A non-numeric
        // stored value throws NumberFormatException here, before the start timestamp is written. A
        // negative value places the cutoff after midnight.
        long long_key = 86400000L * (long) Integer.parseInt(this.preferences.prefs.getString(string_key, "5"));
        // toMillis(true) ignores the isDst flag and works out daylight saving itself. With the
        // default this gives midnight today minus five days. Despite its name, this value is the
        // cutoff bound into many steps below, not the current time.
        long now = time.toMillis(true) - long_key;
        ConfigTokenEditor tokenEditor = this.editorFactory.createPepperStore();
        long currentTimeMillis = System.currentTimeMillis();
        // Written before any delete, so the stored time marks an attempted pass even if a later
        // step throws.
        tokenEditor.editor.putLong("clean_database_last_start_date", currentTimeMillis);
        tokenEditor.apply();
        // Running total of rows removed across all users in the user_actions loop.
        int count = 0;

        UserProfileDao userProfileDao = database.userProfileDao();
        // Collects every user id in ascending order; the second argument 0 says the query has no
        // bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT users_id\n                FROM users\n                ORDER BY users_id\n        ", 0);
        // Room throws IllegalStateException when this runs on the main thread unless main-thread
        // queries are enabled, so run() has to be scheduled off the UI thread. The same check
        // comes before each statement below.
        userProfileDao.getDb().assertNotMainThread();
        Cursor cursor = DBUtil.query(userProfileDao.getDb(), query, false, null);
        long[] ids;
        try {
            // The boxed array is sized from getCount and filled while stepping the cursor. On an
            // empty users table both arrays stay empty and the per-user loop is skipped.
            int rowCount = cursor.getCount();
            Long[] boxedIds = new Long[rowCount];
            int index = 0;
            while (cursor.moveToNext()) {
                boxedIds[index] = cursor.getLong(0);
                index++;
            }
            // Unboxes the ids into the primitive array that the per-user loop iterates.
            ids = new long[rowCount];
            for (int j = 0; j < rowCount; j++) {
                ids[j] = boxedIds[j];
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
            // Room's pool even if reading throws.
            cursor.close();
            query.release();
        }

        // Runs one delete per user, each in its own transaction, so rows removed for earlier users
        // stay removed if a later user's delete fails.
        for (long userId : ids) {

            UserActionDao dao2 = this.database.userActionDao();
            RoomDatabase db2 = dao2.getDb();
            db2.assertNotMainThread();
            // SharedSQLiteStatement lends out one reusable compiled statement. Each acquire must
            // be paired with a release, which the outer finally guarantees.
            SharedSQLiteStatement pool2 = dao2.getDeleteAllStatement();
            SupportSQLiteStatement statement2 = pool2.acquire();
            // Bind positions must match the placeholders in the DAO's statement: the user id at 1
            // and 3, the cutoff at 2, and the constant 10 at 4.
            statement2.bindLong(1, userId);
            statement2.bindLong(2, now);
            statement2.bindLong(3, userId);
            statement2.bindLong(4, 10);

            int rows2 = 0;
            try {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back; the exception then propagates out of
                // run().
                db2.beginTransaction();
                try {
                    rows2 = statement2.executeUpdateDelete();
                    db2.setTransactionSuccessful();
                } finally {
                    db2.endTransaction();
                }
            } finally {
                pool2.release(statement2);
            }

            // Adds each user's affected-row count; two users removing 3 and 0 rows give a total of
            // 3.
            count += rows2;
        }

        // Logged once for the whole loop, and only when at least one row was affected.
        if (count > 0) {
            String message = "cleanOldData() table = user_actions rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + count, null);
        }

        UserActivityDao userActivityDao = this.database.userActivityDao();

        int rows3;

        // The true branch deletes by cutoff through the DAO's statement. The false branch calls
        // deleteAll and discards its return value, so rows3 stays 0 and nothing is logged.
        if (this.deleteUserActions) {
            RoomDatabase db3 = userActivityDao.getDb();
            db3.assertNotMainThread();
            SharedSQLiteStatement pool3 = userActivityDao.getDeleteThreadByIdStatement();
            SupportSQLiteStatement statement3 = pool3.acquire();
            // The cutoff goes at position 1 and the constant 10 at position 2, in the statement's
            // placeholder order.
            statement3.bindLong(1, now);
            statement3.bindLong(2, 10L);

            rows3 = 0;
            try {
                db3.beginTransaction();
                try {
                    rows3 = statement3.executeUpdateDelete();
                    db3.setTransactionSuccessful();
                } finally {
                    db3.endTransaction();
                }
            } finally {
                pool3.release(statement3);
            }
        } else {
            userActivityDao.deleteAll();
            rows3 = 0;
        }

        // Uses the same "user_actions" label as the per-user loop, so the log can show two entries
        // under that name in one pass.
        if (rows3 > 0) {
            String message = "cleanOldData() table = user_actions rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows3, null);
        }

        // This and the following statement blocks use the same acquire, transaction and release
        // pattern. Only this block binds a value, the cutoff; the later ones run their statements
        // without bindings.
        CriteriaThreadListInfoDao dao4 = this.database.criteriaThreadListInfoDao();
        RoomDatabase db4 = dao4.getDatabase();
        db4.assertNotMainThread();
        SharedSQLiteStatement pool4 = dao4.getDeleteAdapter();
        SupportSQLiteStatement statement4 = pool4.acquire();
        statement4.bindLong(1, now);
        int rows4 = 0;
        try {
            db4.beginTransaction();
            try {
                rows4 = statement4.executeUpdateDelete();
                db4.setTransactionSuccessful();
            } finally {
                db4.endTransaction();
            }
        } finally {
            pool4.release(statement4);
        }

        if (rows4 > 0) {
            String message = "cleanOldData() table = criteria_thread_list_info rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows4, null);
        }

        ThreadListDao threadListDao = this.database.threadListDao();
        RoomDatabase db5 = threadListDao.getDb();
        db5.assertNotMainThread();
        // Nothing is bound, so the statement runs exactly as the DAO compiled it.
        SharedSQLiteStatement pool5 = threadListDao.getVoucherLabelQuery();
        SupportSQLiteStatement statement5 = pool5.acquire();

        int rows5 = 0;
        try {
            db5.beginTransaction();
            try {
                rows5 = statement5.executeUpdateDelete();
                db5.setTransactionSuccessful();
            } finally {
                db5.endTransaction();
            }
        } finally {
            pool5.release(statement5);
        }

        if (rows5 > 0) {
            String message = "cleanOldData() table = criteria_thread_list rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows5, null);
        }

        // get__db and getThirdAdapter are just this DAO's accessor names; the block otherwise
        // matches the one above.
        EntityLoaderDao entityLoaderDao = this.database.entityLoaderDao();
        RoomDatabase db6 = entityLoaderDao.get__db();
        db6.assertNotMainThread();
        SharedSQLiteStatement pool6 = entityLoaderDao.getThirdAdapter();
        SupportSQLiteStatement statement6 = pool6.acquire();

        int rows6 = 0;
        try {
            db6.beginTransaction();
            try {
                rows6 = statement6.executeUpdateDelete();
                db6.setTransactionSuccessful();
            } finally {
                db6.endTransaction();
            }
        } finally {
            pool6.release(statement6);
        }

        if (rows6 > 0) {
            String message = "cleanOldData() table = criteria_pinned_thread rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows6, null);
        }

        ThreadRelationsDao threadRelationsDao = this.database.threadRelationsDao();
        RoomDatabase db7 = threadRelationsDao.get__db();
        db7.assertNotMainThread();
        SharedSQLiteStatement pool7 = threadRelationsDao.get__voucherLabelAdapter();
        SupportSQLiteStatement statement7 = pool7.acquire();

        int rows7 = 0;
        try {
            db7.beginTransaction();
            try {
                rows7 = statement7.executeUpdateDelete();
                db7.setTransactionSuccessful();
            } finally {
                db7.endTransaction();
            }
        } finally {
            pool7.release(statement7);
        }

        if (rows7 > 0) {
            String message = "cleanOldData() table = criteria_sponsored_thread rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows7, null);
        }

        BannerDao bannerDao = this.database.bannerDao();
        RoomDatabase db8 = bannerDao.getDb();
        db8.assertNotMainThread();
        SharedSQLiteStatement pool8 = bannerDao.getDeleteStatement();
        SupportSQLiteStatement statement8 = pool8.acquire();

        int rows8 = 0;
        try {
            db8.beginTransaction();
            try {
                rows8 = statement8.executeUpdateDelete();
                db8.setTransactionSuccessful();
            } finally {
                db8.endTransaction();
            }
        } finally {
            pool8.release(statement8);
        }

        if (rows8 > 0) {
            String message = "cleanOldData() table = criteria_list_banners rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows8, null);
        }

        // Cast to HeaderBannerTagDao_Impl so its database and displayDeleteStatement fields can be
        // read directly. Any other class returned by headerBannerTagDao() would throw
        // ClassCastException here and end the pass.
        HeaderBannerTagDao_Impl threadDao = (HeaderBannerTagDao_Impl) this.database.headerBannerTagDao();
        RoomDatabase db9 = threadDao.database;
        db9.assertNotMainThread();
        SharedSQLiteStatement pool9 = threadDao.displayDeleteStatement;
        SupportSQLiteStatement statement9 = pool9.acquire();

        int rows9 = 0;
        try {
            db9.beginTransaction();
            try {
                rows9 = statement9.executeUpdateDelete();
                db9.setTransactionSuccessful();
            } finally {
                db9.endTransaction();
            }
        } finally {
            pool9.release(statement9);
        }

        if (rows9 > 0) {
            String message = "cleanOldData() table = threads rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows9, null);
        }

        ThreadMetadataDao threadMetadataDao = this.database.threadMetadataDao();
        RoomDatabase db10 = threadMetadataDao.getDatabase();
        db10.assertNotMainThread();
        SharedSQLiteStatement pool10 = threadMetadataDao.getPixelDeleteStatement();
        SupportSQLiteStatement statement10 = pool10.acquire();

        int rows10 = 0;
        try {
            db10.beginTransaction();
            try {
                rows10 = statement10.executeUpdateDelete();
                db10.setTransactionSuccessful();
            } finally {
                db10.endTransaction();
            }
        } finally {
            pool10.release(statement10);
        }

        if (rows10 > 0) {
            String message = "cleanOldData() table = thread_metadata rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows10, null);
        }

        // On this DAO, and on several below, the database and statement are read as fields rather
        // than through getters.
        ThreadImageListDao richContentDao2 = this.database.richContentDao2();
        RoomDatabase db11 = richContentDao2.database;
        db11.assertNotMainThread();
        SharedSQLiteStatement pool11 = richContentDao2.deleteStatement;
        SupportSQLiteStatement statement11 = pool11.acquire();

        int rows11 = 0;
        try {
            db11.beginTransaction();
            try {
                rows11 = statement11.executeUpdateDelete();
                db11.setTransactionSuccessful();
            } finally {
                db11.endTransaction();
            }
        } finally {
            pool11.release(statement11);
        }

        if (rows11 > 0) {
            String message = "cleanOldData() table = thread_image_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows11, null);
        }

        ThreadGroupDao threadGroupDao = this.database.threadGroupDao();
        RoomDatabase db12 = threadGroupDao.database;
        db12.assertNotMainThread();
        SharedSQLiteStatement pool12 = threadGroupDao.cleanupStatement;
        SupportSQLiteStatement statement12 = pool12.acquire();

        int rows12 = 0;
        try {
            db12.beginTransaction();
            try {
                rows12 = statement12.executeUpdateDelete();
                db12.setTransactionSuccessful();
            } finally {
                db12.endTransaction();
            }
        } finally {
            pool12.release(statement12);
        }

        if (rows12 > 0) {
            String message = "cleanOldData() table = thread_groups rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows12, null);
        }

        ThreadExtrasDao threadExtrasDao = this.database.threadExtrasDao();
        RoomDatabase db13 = threadExtrasDao.getDatabase();
        db13.assertNotMainThread();
        SharedSQLiteStatement pool13 = threadExtrasDao.getSecondStatement();
        SupportSQLiteStatement statement13 = pool13.acquire();

        int rows13 = 0;
        try {
            db13.beginTransaction();
            try {
                rows13 = statement13.executeUpdateDelete();
                db13.setTransactionSuccessful();
            } finally {
                db13.endTransaction();
            }
        } finally {
            pool13.release(statement13);
        }

        if (rows13 > 0) {
            String message = "cleanOldData() table = thread_suggestions rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows13, null);
        }

        AdditionalInfoDao additionalInfoDao = this.database.additionalInfoDao();
        RoomDatabase db14 = additionalInfoDao.database;
        db14.assertNotMainThread();
        SharedSQLiteStatement pool14 = additionalInfoDao.clearAdapter;
        SupportSQLiteStatement statement14 = pool14.acquire();

        int rows14 = 0;
        try {
            db14.beginTransaction();
            try {
                rows14 = statement14.executeUpdateDelete();
                db14.setTransactionSuccessful();
            } finally {
                db14.endTransaction();
            }
        } finally {
            pool14.release(statement14);
        }

        if (rows14 > 0) {
            String message = "cleanOldData() table = additional_info rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows14, null);
        }

        UpdateDao updateDao = this.database.updateDao();
        RoomDatabase db15 = updateDao.getDb();
        db15.assertNotMainThread();
        SharedSQLiteStatement pool15 = updateDao.getDeleteByIdStatement();
        SupportSQLiteStatement statement15 = pool15.acquire();

        int rows15 = 0;
        try {
            db15.beginTransaction();
            try {
                rows15 = statement15.executeUpdateDelete();
                db15.setTransactionSuccessful();
            } finally {
                db15.endTransaction();
            }
        } finally {
            pool15.release(statement15);
        }

        if (rows15 > 0) {
            String message = "cleanOldData() table = updates rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows15, null);
        }

        DisclaimerDao disclaimerDao = this.database.disclaimerDao();
        RoomDatabase db16 = disclaimerDao.get__db();
        db16.assertNotMainThread();
        SharedSQLiteStatement pool16 = disclaimerDao.get__preparedStmtOfDeleteAll();
        SupportSQLiteStatement statement16 = pool16.acquire();

        int rows16 = 0;
        try {
            db16.beginTransaction();
            try {
                rows16 = statement16.executeUpdateDelete();
                db16.setTransactionSuccessful();
            } finally {
                db16.endTransaction();
            }
        } finally {
            pool16.release(statement16);
        }

        if (rows16 > 0) {
            String message = "cleanOldData() table = disclaimers rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows16, null);
        }

        KeywordListDao keywordListDao = this.database.keywordListDao();
        RoomDatabase db17 = keywordListDao.database;
        db17.assertNotMainThread();
        SharedSQLiteStatement pool17 = keywordListDao.deleteStatement;
        SupportSQLiteStatement statement17 = pool17.acquire();

        int rows17 = 0;
        try {
            db17.beginTransaction();
            try {
                rows17 = statement17.executeUpdateDelete();
                db17.setTransactionSuccessful();
            } finally {
                db17.endTransaction();
            }
        } finally {
            pool17.release(statement17);
        }

        if (rows17 > 0) {
            String message = "cleanOldData() table = keyword_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows17, null);
        }

        KeywordDao keywordDao = this.database.keywordDao();
        RoomDatabase db18 = keywordDao.database;
        db18.assertNotMainThread();
        SharedSQLiteStatement pool18 = keywordDao.deleteStatement;
        SupportSQLiteStatement statement18 = pool18.acquire();

        int rows18 = 0;
        try {
            db18.beginTransaction();
            try {
                rows18 = statement18.executeUpdateDelete();
                db18.setTransactionSuccessful();
            } finally {
                db18.endTransaction();
            }
        } finally {
            pool18.release(statement18);
        }

        if (rows18 > 0) {
            String message = "cleanOldData() table = keywords rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows18, null);
        }

        // From here on, each table is handled by a DAO method call instead of a pooled statement,
        // and any transaction handling lies inside those methods.
        int rows19 = this.database.commentListDao().deleteAll();
        if (rows19 > 0) {
            String message = "cleanOldData() table = comment_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows19, null);
        }

        int rows20 = this.database.pinnedCommentDao().deleteOrphanedCommentsRoom();
        if (rows20 > 0) {
            String message = "cleanOldData() table = pinned_comment_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows20, null);
        }

        int rows21 = this.database.postedCommentDao().deleteOrphanedCommentsRoom();
        if (rows21 > 0) {
            String message = "cleanOldData() table = posted_comment_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows21, null);
        }

        // Runs after the comment list, pinned comment and posted comment steps, so it sees those
        // tables as the earlier calls left them.
        int rows22 = this.database.commentListDao().deleteOrphanedGaps();
        if (rows22 > 0) {
            String message = "cleanOldData() table = comment_gaps rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows22, null);
        }

        int rows23 = this.database.highlightedCommentDao().deleteAll();
        if (rows23 > 0) {
            String message = "cleanOldData() table = highlighted_comment_list rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows23, null);
        }

        int rows24 = this.database.commentDao().deleteAll();
        if (rows24 > 0) {
            String message = "cleanOldData() table = comments rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows24, null);
        }

        // The number returned by count() is logged under the reaction_counters label when
        // positive; several later steps log count() results the same way.
        int rows25 = this.database.moderationCountDao().count();
        if (rows25 > 0) {
            String message = "cleanOldData() table = reaction_counters rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows25, null);
        }

        ConversationListDao conversationListDao = this.database.conversationListDao();
        int rows26 = 0;
        // Runs one delete per conversation id, passing the day-aligned cutoff, and sums the
        // affected rows. An empty id list leaves the total at 0 and skips the log.
        ArrayList<String> conversationIds = conversationListDao.getConversationIds();
        for (String uuid : conversationIds) {
            rows26 += conversationListDao.deleteConversation(now, uuid);
        }

        if (rows26 > 0) {
            String message = "cleanOldData() table = conversation_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows26, null);
        }

        int rows27 = this.database.conversationDao().deleteAll();
        if (rows27 > 0) {
            String message = "cleanOldData() table = conversations rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows27, null);
        }

        MessageDao messageDao = this.database.messageDao();
        // The ids are read after conversationDao().deleteAll() above, so they reflect whatever
        // that call left in the table.
        long[] conversationIdsArray = this.database.conversationDao().getIds();
        int rows28 = 0;
        for (long conversationId : conversationIdsArray) {
            // Per-conversation countUnread results for the cutoff are summed, then countAll is
            // added. For example, 2 and 1 unread plus 40 total logs 43.
            int unreadCount = messageDao.countUnread(conversationId, now);
            rows28 += unreadCount;
        }

        int totalCount = messageDao.countAll();
        int totalRows28 = rows28 + totalCount;
        if (totalRows28 > 0) {
            String message = "cleanOldData() table = messages rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + totalRows28, null);
        }

        // Like the other count() steps, the value is only logged and its label names the
        // user_lists table.
        int rows29 = this.database.badgeDao().count();
        if (rows29 > 0) {
            String message = "cleanOldData() table = user_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows29, null);
        }

        int rows30 = this.database.userProfileDao().count();
        if (rows30 > 0) {
            String message = "cleanOldData() table = users rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows30, null);
        }

        int rows31 = this.database.topBadgeDao().count();
        if (rows31 > 0) {
            String message = "cleanOldData() table = user_statistics rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows31, null);
        }

        // The result of deleteOrphanedLists is logged under the users_badges label.
        int rows32 = this.database.listDao().deleteOrphanedLists();
        if (rows32 > 0) {
            String message = "cleanOldData() table = users_badges rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows32, null);
        }

        int rows33 = this.database.userBadgeDao().count();
        if (rows33 > 0) {
            String message = "cleanOldData() table = users_top_badges rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows33, null);
        }

        int rows34 = this.database.settingsDao().count();
        if (rows34 > 0) {
            String message = "cleanOldData() table = user_type_banners rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows34, null);
        }

        // threadDao2().deleteAll() is logged under the merchants label.
        int rows35 = this.database.threadDao2().deleteAll();
        if (rows35 > 0) {
            String message = "cleanOldData() table = merchants rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows35, null);
        }

        int rows36 = this.database.threadEventDao().deleteAll();
        if (rows36 > 0) {
            String message = "cleanOldData() table = thread_events rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows36, null);
        }

        int rows37 = this.database.groupDao().deleteAll();
        if (rows37 > 0) {
            String message = "cleanOldData() table = group_lists rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows37, null);
        }

        int rows38 = this.database.destinationDao2().count();
        if (rows38 > 0) {
            String message = "cleanOldData() table = event_statistics rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows38, null);
        }

        int rows39 = this.database.threadLocationDao().deleteAll();
        if (rows39 > 0) {
            String message = "cleanOldData() table = thread_locations rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows39, null);
        }

        // deleteOrphanedThreadsRoom runs after the thread event, group, statistics and location
        // steps above it.
        int rows40 = this.database.threadCleanupDao().deleteOrphanedThreadsRoom();
        if (rows40 > 0) {
            String message = "cleanOldData() table = pinned_threads_metadata rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows40, null);
        }

        // Counted back 30 days from the current clock time, not from midnight: 30 days is
        // 2,592,000,000 ms. So the boundary shifts with the time of day the pass runs.
        long old_now = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        int rows41 = this.database.listBannerMetadataDao().deleteBefore(old_now);
        if (rows41 > 0) {
            String message = "cleanOldData() table = list_banners_metadata rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows41, null);
        }

        // bannerDao is the same DAO whose statement handled criteria_list_banners earlier; its
        // deleteAll runs only after that step.
        int rows42 = this.database.bannerDao().deleteAll();
        if (rows42 > 0) {
            String message = "cleanOldData() table = banners rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows42, null);
        }

        // Three header banner steps run in order on the same DAO: delete before the day-aligned
        // cutoff, then deleteAll, then deleteTagDisplays.
        int rows43 = this.database.headerBannerTagDao().deleteBefore(now);
        if (rows43 > 0) {
            String message = "cleanOldData() table = header_banner rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows43, null);
        }

        int rows44 = this.database.headerBannerTagDao().deleteAll();
        if (rows44 > 0) {
            String message = "cleanOldData() table = header_banner_tag rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows44, null);
        }

        int rows45 = this.database.headerBannerTagDao().deleteTagDisplays();
        if (rows45 > 0) {
            String message = "cleanOldData() table = header_banner_tag_display rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows45, null);
        }

        int rows46 = this.database.reminderCountDao().count();
        if (rows46 > 0) {
            String message = "cleanOldData() table = price_comparison_title rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows46, null);
        }

        int rows47 = this.database.changeCountDao().count();
        if (rows47 > 0) {
            String message = "cleanOldData() table = price_comparison_product rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows47, null);
        }

        // Both search steps pass the day-aligned cutoff to methods named deleteById.
        int rows48 = this.database.deleteByIdDao().deleteById(now);
        if (rows48 > 0) {
            String message = "cleanOldData() table = search_list rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows48, null);
        }

        int rows49 = this.database.trimDao().deleteById(now);
        if (rows49 > 0) {
            String message = "cleanOldData() table = search_section_and_section_items_join rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows49, null);
        }

        int rows50 = this.database.countDao().count();
        if (rows50 > 0) {
            String message = "cleanOldData() table = search_section rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows50, null);
        }

        int rows51 = this.database.notificationCountDao().count();
        if (rows51 > 0) {
            String message = "cleanOldData() table = search_section_item rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows51, null);
        }

        int rows52 = this.database.searchSuggestionDisplayDao().count();
        if (rows52 > 0) {
            String message = "cleanOldData() table = search_display rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows52, null);
        }

        int rows53 = this.database.threadRelationsDao2().count();
        if (rows53 > 0) {
            String message = "cleanOldData() table = search_section_item_thread_suggestions rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows53, null);
        }

        // The result of deleteAllBanners is logged under the ocular_on_click_event label.
        int rows54 = this.database.bannerMaintenanceDao().deleteAllBanners();
        if (rows54 > 0) {
            String message = "cleanOldData() table = ocular_on_click_event rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows54, null);
        }

        // One day back from the current time (86,400,000 ms), the shortest window in the pass,
        // also not aligned to midnight.
        long old_now2 = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L);
        int rows55 = this.database.destinationUrlDao().deleteById(old_now2);
        if (rows55 > 0) {
            String message = "cleanOldData() table = destination_urls rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows55, null);
        }

        int rows56 = this.database.destinationDao().count();
        if (rows56 > 0) {
            String message = "cleanOldData() table = destinations rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows56, null);
        }

        // Three calls on explorationDefinitionDao run in this order: count, then orphaned
        // criteria, then orphaned top displays.
        int rows57 = this.database.explorationDefinitionDao().count();
        if (rows57 > 0) {
            String message = "cleanOldData() table = exploration_definition rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows57, null);
        }

        int rows58 = this.database.explorationDefinitionDao().deleteOrphanedCriteria();
        if (rows58 > 0) {
            String message = "cleanOldData() table = criteria rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows58, null);
        }

        int rows59 = this.database.explorationDefinitionDao().deleteOrphanedTopDisplays();
        if (rows59 > 0) {
            String message = "cleanOldData() table = top_display rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows59, null);
        }

        // The last steps cover rich content, referral campaign data and tier level rewards, each
        // logged only when positive. Reaching the end means every earlier step finished without
        // throwing.
        int rows60 = this.database.richContentDao().deleteAll();
        if (rows60 > 0) {
            String message = "cleanOldData() table = rich_content rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows60, null);
        }

        int rows61 = this.database.statisticsDao().count();
        if (rows61 > 0) {
            String message = "cleanOldData() table = referral_campaign_additional_info rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows61, null);
        }

        int rows62 = this.database.referralCampaignDao().deleteAll();
        if (rows62 > 0) {
            String message = "cleanOldData() table = referral_campaign_code_link rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows62, null);
        }

        int rows63 = this.database.tierLevelInfoMaintenanceDao().deleteAll();
        if (rows63 > 0) {
            String message = "cleanOldData() table = tier_level_rewards rows deleted = ";
            Logger.log(LogCategory.DATABASE_CLEANUP, "CleanDatabaseUtils", message + rows63, null);
        }
    }
}
