package app.database

import android.app.Application
import androidx.room.Room
import app.flow2.CoroutineDispatcherProvider
import app.model.TitleStyle
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.threads.list.User
import com.pelnono.database.PepperDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.UserStatistics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoreTest {
    @Test
    fun savedUserIsReadBackByTheUserStore() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PepperDatabase::class.java)
            .allowMainThreadQueries().build()
        val store = LorlazaRepository(
            CoroutineDispatcherProvider(), db.userProfileDao(), db.userFullMetaDao(), db.userBadgeDao(),
            null, null, null, null, null, null, null, null, null, null, null, null, null,
        )
        val stats = UserStatistics(71.5, 3, 12, 4, 9, 310, 25, 2, 50.0, 8)
        val user = User(
            42L, "dealhunter", "Top poster", TitleStyle.DEFAULT, true, true, "active", null, null, 1_600_000_000_000L,
            null, null, 0, 5, 1.5, 12, true, "bio", false, false, 25, true, "https://example.test/u/42", stats, 4,
            null, null, null, Left(emptyList()),
        )

        assertEquals(Success(Unit), store.loadDescendingPage(user, null))

        val read = store.loadMessagesFlow(42L).first()
        assertEquals(Success(user.copy(topBadges = Right(emptyList()))), read)
        db.close()
    }
}
