package app.sync2

import android.app.Application
import androidx.room.Room
import app.database.LorlazaRepository
import app.database.SaveUserListTask
import app.flow2.CoroutineDispatcherProvider
import app.model.TitleStyle
import app.paging2.Left
import app.paging2.Marker
import app.threads.list.User
import com.pelnono.database.PepperDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListContentSyncTest {
    private fun user(id: Long) = User(
        id, "user$id", null, TitleStyle.DEFAULT, false, true, "active", null, null, 1_600_000_000_000L,
        null, null, 0, 1, 0.5, 3, true, null, false, false, 2, true, "https://example.test/u/$id", null, 1,
        null, null, null, Left(emptyList()),
    )

    @Test
    fun secondPageStoresUsersAfterTheFirstPagesPositions() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PepperDatabase::class.java)
            .allowMainThreadQueries().build()
        val clock = Marker { unit -> unit.convert(1_000L, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val store = LorlazaRepository(
            CoroutineDispatcherProvider(), null, db.userFullMetaDao(), null, null, db.itemDao(), null, null, null, null,
            null, null, null, null, db.syncDaoHolder(), null, clock,
        )
        SaveUserListTask(listOf(user(5L), user(9L)), "likers-7", 2, 20).invoke(store)

        val rows = db.query("SELECT user_lists_user_id, user_lists_order FROM user_lists WHERE user_lists_list_id = ? ORDER BY user_lists_order", arrayOf("likers-7"))
        val stored = buildList { while (rows.moveToNext()) add(rows.getLong(0) to rows.getInt(1)) }
        rows.close()
        assertEquals(listOf(5L to 40, 9L to 41), stored)
        val users = db.query("SELECT COUNT(*) FROM users WHERE users_id IN (5, 9)", emptyArray<Any>())
        users.moveToFirst()
        assertEquals(2, users.getInt(0))
        users.close()
        db.close()
    }
}
