package com.pelnono.database

import app.database2.ModelInsertionAdapter
import app.entity.CommentEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.UserEntity
import app.entity.UserListEntity
import app.model2.CommentFull
import app.prefs.AppPreferences
import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PepperDatabaseTest {
    @Test
    fun threadAndCommentWrittenThroughTheDaosReadBack() {
        // The database as the app creates it: the manifest's PepperApplication and its graph's provider (Room's builder with
        // the migrations). Room refuses the main thread, so the DAO calls run on another.
        val db = PepperApplication.databaseStatic
        Executors.newSingleThreadExecutor().submit { writeAndReadBack(db) }.get()
        // Opened with the app's callback (PepperDatabaseCallback): its onOpen saved the schema version.
        assertEquals(83, AppPreferences(RuntimeEnvironment.getApplication()).prefs.getInt("room_database_version", 0))
    }

    private fun writeAndReadBack(db: PepperDatabase) {
        val thread = ThreadEntity(
            7L, 1L, 2L, 1L, 42L, false, true, null, 1, "https://example.test/t/7", null, false, false, false, 0, 0L, false,
            0L, 0L, 0, null, 0L, null, null, false, false, false, false, false, null, false, null, null, null, null, null, 0,
            null, null, null, null, null, null, false, 0L, "https://example.test/s/7", null, null, false, 0L, "active", 0L, 0L,
            null, 0, "A thread", null, 0L, null, false, null, null
        )
        db.transactionWriter().insertAdapter.insert(thread)
        val comment = CommentEntity(
            9L, 7L, null, 42L, true, false, 0, 3, "https://example.test/c/9", 0L, "published", 0L, null, 0, null, null, null,
            null, true, true, false, false, true, false
        )
        db.threadUserDao().insertionAdapter.insert(comment)

        assertEquals(42L, runBlocking { db.threadUserDao().findUserIdByThreadId(7L) })
        db.userProfileDao().insertAll(listOf(UserEntity(
            42L, null, null, null, null, null, null, 0, false, null, null, null, null, null, null, 0L, null, null, null, false,
            "active", null, null, null, null, null, "poster"
        )))
        db.richContentDao().insertAll(arrayListOf(RichContentEntity(9L, "Nice deal", 3, "")))
        ModelInsertionAdapter(db, 25).insert(ReactionCountersEntity(9L, 3, 1, 0))

        val full = runBlocking { db.commentDao().loadComment(9L).first() } as CommentFull
        assertEquals(7L, full.comment.threadId)
        assertEquals(3, full.comment.likes)
        assertEquals("poster", full.user.username)
        assertEquals("Nice deal", full.richContent.content)

        // A user list (the thread's likers) read back through the user_lists DAO, in list order.
        db.badgeDao().insertAll(arrayListOf(UserListEntity("likers-7", 42L, 0, "")))
        assertEquals("poster", runBlocking { db.badgeDao().getUserLists("likers-7") }.single().userFull.user.username)
    }
}
