package com.pelnono.apps.android.content.broadcastreceiver

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.entity.AndroidTemplateNotificationEntity
import app.notifications.PayloadTask
import com.pelnono.database.PepperDatabase
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Dismissing a shown template notification removes its stored row and the rows stacked with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TemplateNotificationDismissTest.App::class)
class TemplateNotificationDismissTest {
    /** Hands the receiver its two tasks, as the app's injector does. */
    class App : Application(), HasAndroidInjector {
        val tasks = ArrayList<PayloadTask>()
        lateinit var db: PepperDatabase
        override fun androidInjector() = AndroidInjector<Any> { receiver ->
            receiver as AndroidTemplateNotificationCanceledBroadcastReceiver
            receiver.notificationIdTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 0)
            receiver.stackWithTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 1)
            tasks += receiver.notificationIdTask
            tasks += receiver.stackWithTask
        }
    }

    private fun stored(uniqueId: String, stackWith: String) = AndroidTemplateNotificationEntity(
        -1L, uniqueId, "notification_channel_default", "A description", null, "title_description", 0L, null, -1L,
        null, "price_alert", 1_700_000_000_000L, null, null, stackWith, "A title", -1L, -1L,
    )

    @Test
    fun dismissRemovesTheNotificationAndItsStack() {
        val app = RuntimeEnvironment.getApplication() as App
        app.db = Room.inMemoryDatabaseBuilder(app, PepperDatabase::class.java).allowMainThreadQueries().build()
        val dao = app.db.androidTemplateNotificationDao()
        dao.insert(stored("n1", "deals"))
        dao.insert(stored("n2", "deals"))
        dao.insert(stored("n3", "comments"))

        // The delete intent TemplateNotificationDisplayer.createDeleteIntent sets on the notification.
        val intent = Intent(app, AndroidTemplateNotificationCanceledBroadcastReceiver::class.java).apply {
            putExtra("com.tippingcanoe.hukd.extra:notification_id", "n1")
            putExtra("com.tippingcanoe.hukd.extra:notification_stack_with", "deals")
        }
        PendingIntent.getBroadcast(app, 1, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, app.tasks.size)
        app.tasks.forEach { assertEquals(true, it.get(10, TimeUnit.SECONDS)) }
        assertEquals(listOf("n3"), dao.getByPushMessageType("price_alert").map { it.uniqueId })
        app.db.close()
    }
}
