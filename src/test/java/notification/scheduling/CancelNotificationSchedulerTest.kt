package notification.scheduling

import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.entity.AndroidTemplateNotificationEntity
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.database.PepperDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The activity list cancels a push type's notifications; CancelAndroidNotificationWorker, built by the app's factory, removes them. */
@RunWith(RobolectricTestRunner::class)
class CancelNotificationSchedulerTest {
    private fun stored(uniqueId: String, pushMessageType: String) = AndroidTemplateNotificationEntity(
        -1L, uniqueId, "notification_channel_default", "A description", null, "title_description", 0L, null, -1L,
        null, pushMessageType, 1_700_000_000_000L, null, null, "deals", "A title", -1L, -1L,
    )

    @Test
    fun cancelByPushTypeRemovesShownNotificationsAndTheirRows() {
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        val dao = (app.appComponent.pepperDatabaseProvider.get() as PepperDatabase).androidTemplateNotificationDao()
        runBlocking(Dispatchers.IO) { dao.insert(stored("n1", "price_alert")); dao.insert(stored("n2", "keyword_alert")) }
        val systemNotifications = app.getSystemService(NotificationManager::class.java)
        for (tag in listOf("n1", "n2")) {
            systemNotifications.notify(tag, 0, Notification.Builder(app, "notification_channel_default")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build())
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory(app.appComponent.workerFactoryProvider.get() as WorkerFactory).build())
        val workManager = WorkManager.getInstance(app)

        CancelNotificationScheduler(workManager).enqueueCancel("price_alert")

        val work = { workManager.getWorkInfosForUniqueWork("CancelNotificationWorkName:price_alert").get().single() }
        for (i in 0 until 500) if (!work().state.isFinished) Thread.sleep(20)
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        assertEquals(listOf("n2"), runBlocking(Dispatchers.IO) { listOf("price_alert", "keyword_alert").flatMap { dao.getByPushMessageType(it) }.map { it.uniqueId } })
        assertEquals(listOf("n2"), shadowOf(systemNotifications).activeNotifications.map { it.tag })
    }
}
