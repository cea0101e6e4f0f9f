package com.pelnono.database

import androidx.room.Room
import app.database2.ModelInsertionAdapter
import app.entity.CommentEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.UserEntity
import app.entity.UserListEntity
import app.model2.CommentFull
import com.pelnono.database.migration.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PepperDatabaseTest {
    @Test
    fun threadAndCommentWrittenThroughTheDaosReadBack() {
        // The builder chain of the app's database provider (app.di2.SwitchingProvider, case 13).
        val builder = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PepperDatabase::class.java, "pepper_room.db")
        builder.addMigrations(
            MigrationFrom26To27(), MigrationFrom27To28(), MigrationFrom28To29(), MigrationFrom29To30(), MigrationFrom30To31(),
            MigrationFrom31To32(), MigrationFrom32To33(), MigrationFrom33To34(), MigrationFrom34To35(), MigrationFrom35To36(),
            MigrationFrom36To37(), MigrationFrom37To38(), MigrationFrom38To39(), MigrationFrom39To40(), MigrationFrom40To41(),
            MigrationFrom41To42(), MigrationFrom42To43(), MigrationFrom43To44(), MigrationFrom44To45(), MigrationFrom45To46(),
            MigrationFrom46To47(), MigrationFrom47To48(), MigrationFrom48To49(), MigrationFrom49To50(), MigrationFrom50To51(),
            MigrationFrom51To52(), MigrationFrom52To53(), MigrationFrom53To54(), MigrationFrom54To55(), MigrationFrom55To56(),
            MigrationFrom56To57(), MigrationFrom57To58(), MigrationFrom58To59(), MigrationFrom59To60(), MigrationFrom60To61(),
            MigrationFrom61To62(), MigrationFrom62To63(), MigrationFrom63To64(), MigrationFrom64To65(), MigrationFrom65To66(),
            MigrationFrom66To67(), MigrationFrom67To68(), MigrationFrom68To69(), MigrationFrom69To70(), MigrationFrom70To71(),
            MigrationFrom71To72(), MigrationFrom72To73(), MigrationFrom73To74(), MigrationFrom74To75(), MigrationFrom75To76(),
            MigrationFrom76To77(), MigrationFrom77To78(), MigrationFrom78To79(), MigrationFrom79To80(), MigrationFrom80To81(),
            MigrationFrom81to82(), MigrationFrom82to83()
        )
        builder.fallbackToDestructiveMigration()
        builder.allowMainThreadQueries()
        val db = builder.build()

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
        db.close()
    }
}
