package ui.useractivity

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import apiserver.ApiTestClient
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.display.PlainText
import app.flow2.CoroutineDispatcherProvider
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.network.api.UserApi
import app.paging2.Marker
import app.paging2.Success
import app.sync3.UserActivityRepositoryImpl
import androidx.room.Room
import com.pelnono.presentation.user.idleEventTracker
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import emptystate.EndOfListFooter
import formatting.NumberFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import useractivity.MarkUserActivityAsReadUseCase
import java.util.concurrent.TimeUnit

/** "See your notifications": another user's follow shows in the Notifications tab's list, unread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsListTest {
    @Test
    fun followShowsAsUnreadActivity() {
        val server = PepperApiServer.start(0)
        val api = ApiTestClient(server)
        val moshi = api.moshi
        val retrofit = api.retrofit
        val alice = api.signUp("alice")
        api.token = api.signUp("bob").accessToken!!.token
        retrofit.create(UserApi::class.java).followUser(alice.id).execute()
        api.token = alice.accessToken!!.token
        val repository = UserActivityRepositoryImpl(CoroutineDispatcherProvider(), ActivityServiceProvider(moshi,
            retrofit.create(ActivityService::class.java), Marker { unit -> unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) },
            object : NumberFormatter {}, { Success(null) }))
        // The tracker only sends thread card impressions, which a follow has none of.
        val context = RuntimeEnvironment.getApplication()
        val unusedTracker = idleEventTracker(context, Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).build())
        val viewModel = UserActivityListViewModel(SavedStateHandle(), CoroutineDispatcherProvider(), CoroutineScope(Dispatchers.IO),
            unusedTracker, MarkUserActivityAsReadUseCase(repository), repository, AdapterOnBindItemCollectorFactory(), repository,
            StableIdRegistry())

        viewModel.initialize(false)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value !is Loaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val items = viewModel.state.value.items
        val row = items[0] as GenericActivityState
        assertEquals("bob follows you", (row.firstLine as PlainText).text)
        assertTrue(row.isLongClickable)
        assertEquals(EndOfListFooter.INSTANCE, items[1])
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
