package notification.scheduling

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.NotificationPayloadRepository
import app.entity.AndroidTemplateNotificationEntity
import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker
import com.pelnono.database.PepperDatabase
import notification.AndroidNotificationManager
import notification.AndroidNotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelNotificationSchedulerTest {
    private fun stored(uniqueId: String, pushMessageType: String) = AndroidTemplateNotificationEntity(
        -1L, uniqueId, "notification_channel_default", "A description", null, "title_description", 0L, null, -1L,
        null, pushMessageType, 1_700_000_000_000L, null, null, "deals", "A title", -1L, -1L,
    )

    @Test
    fun cancelByPushTypeRemovesShownNotificationsAndTheirRows() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.androidTemplateNotificationDao()
        dao.insert(stored("n1", "price_alert"))
        dao.insert(stored("n2", "keyword_alert"))
        val systemNotifications = context.getSystemService(NotificationManager::class.java)
        for (tag in listOf("n1", "n2")) {
            systemNotifications.notify(tag, 0, Notification.Builder(context, "notification_channel_default")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build())
        }

        val noPayloads = object : NotificationPayloadRepository {
            override suspend fun fetchData(id: String) = throw AssertionError("no payload is read")
            override suspend fun removeData(id: String) = throw AssertionError("no payload is removed")
        }
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
                CancelAndroidNotificationWorker(context, parameters, AndroidNotificationRepository(dao), noPayloads,
                    AndroidNotificationManager(NotificationManagerCompat.from(context)))
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(factory).build())
        val workManager = WorkManager.getInstance(context)

        CancelNotificationScheduler(workManager).enqueueCancel("price_alert")

        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfosForUniqueWork("CancelNotificationWorkName:price_alert").get().single()
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            info = workManager.getWorkInfosForUniqueWork("CancelNotificationWorkName:price_alert").get().single()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(listOf("n2"), dao.getByPushMessageType("keyword_alert").map { it.uniqueId } + dao.getByPushMessageType("price_alert").map { it.uniqueId })
        assertEquals(listOf("n2"), shadowOf(systemNotifications).activeNotifications.map { it.tag })
        db.close()
    }
}
