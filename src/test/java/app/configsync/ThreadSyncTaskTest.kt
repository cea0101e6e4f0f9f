package app.configsync

import apiserver.PepperApiServer
import apiserver.SeedUser
import app.api.ApiEndpoints
import com.pelnono.apps.android.app.PepperApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * "Mark all as read" in the Notifications tab through the sync layer: ThreadSyncTask (mode 1) posts activity/read-all through
 * PepperHttpClient to the API replacement, then SyncResultStore marks the stored activities read.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadSyncTaskTest {
    @Test
    fun markingAllActivityRead() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        Executors.newSingleThreadExecutor().submit {
            SeedUser.signIn(server)
            val db = PepperApplication.databaseStatic.openHelper.writableDatabase
            db.execSQL("INSERT INTO user_activities (user_activities_id, user_activities_badge_id, user_activities_thread_id, " +
                "user_activities_type_id, user_activities_created, user_activities_display_type, user_activities_icon, " +
                "user_activities_read, user_activities_sync_date) VALUES (?,?,?,?,?,?,?,?,?)", arrayOf<Any>(1L, 0L, 5L, 1L, 0L, "text", "hot", 0, 0L))

            assertEquals(1, ThreadSyncTask(context, null).count())

            db.query("SELECT user_activities_read FROM user_activities").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }.get()
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
