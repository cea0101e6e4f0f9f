package app.ui.actions

import android.app.Application
import androidx.room.Room
import app.account.session.PepperPreferences
import app.entity.CommentEntity
import app.entity.ThreadEntity
import app.prefs.DealsPreferences
import com.pelnono.database.PepperDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseCleanupTaskTest {
    @Test
    fun cleanupRemovesKeywordsNoListNamesAndRecordsItsStart() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        db.openHelper.writableDatabase.execSQL("INSERT INTO keywords VALUES ('orphan', 0, 0, 'laptop', 0)")
        val preferences = PepperPreferences(context)

        DatabaseCleanupTask(db, context, DealsPreferences(context), preferences, true).run()

        db.query("SELECT COUNT(*) FROM keywords", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        assertTrue(preferences.preferences.getLong("clean_database_last_start_date", 0L) > 0L)
        db.close()
    }

    /** The cleanup keeps a comment that a kept comment shows under it as its first reply. */
    @Test
    fun cleanupKeepsAKeptCommentsFirstReply() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        db.transactionWriter().insertAdapter.insert(ThreadEntity(
            7L, 1L, 2L, 1L, 42L, false, true, null, 1, "https://example.test/t/7", null, false, false, false, 0, 0L, false,
            0L, 0L, 0, null, 0L, null, null, false, false, false, false, false, null, false, null, null, null, null, null, 0,
            null, null, null, null, null, null, false, 0L, "https://example.test/s/7", null, null, false, 0L, "active", 0L, 0L,
            null, 0, "A thread", null, 0L, null, false, null, null
        ))
        // The thread's pinned comment 9 and its reply 10, which only comment 9 names (as its highlighted child).
        fun comment(id: Long, parent: Long?, firstReply: Long?) = CommentEntity(id, 7L, parent, 42L, true, false, 0, 0,
            "https://example.test/c/$id", 0L, "published", 0L, null, if (firstReply == null) 0 else 1, firstReply, null, null, null, true, false, false, false,
            true, false)
        db.threadUserDao().insertionAdapter.insert(comment(9L, null, 10L))
        db.threadUserDao().insertionAdapter.insert(comment(10L, 9L, null))
        db.openHelper.writableDatabase.execSQL("INSERT INTO pinned_comment_lists VALUES ('pinned', 9, '1', 7)")
        // The thread is in a list synced just now, so the cleanup keeps it.
        db.openHelper.writableDatabase.execSQL("INSERT INTO criteria_thread_list_info VALUES ('hot', 'desc', ${System.currentTimeMillis()}, NULL)")
        db.openHelper.writableDatabase.execSQL("INSERT INTO criteria_thread_list VALUES ('hot', 7, '1', 0, NULL, NULL, NULL)")

        DatabaseCleanupTask(db, context, DealsPreferences(context), PepperPreferences(context), true).run()

        db.query("SELECT comments_id FROM comments ORDER BY comments_id", null).use {
            assertEquals(listOf(9L, 10L), generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toList())
        }
        db.close()
    }
}
