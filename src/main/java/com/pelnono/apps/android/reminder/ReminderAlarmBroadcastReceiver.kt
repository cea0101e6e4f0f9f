package com.pelnono.apps.android.reminder

import android.content.Context
import android.content.Intent
import broadcast.BaseBroadcastReceiver
import app.di.ThreadReminderAlarmRepository
import app.di.ThreadReminderNotificationHelper
import app.flow2.CoroutineDispatcherProvider
import app.injection.ThreadReminderAlarmCoroutine
import app.prefs.Preferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReminderAlarmBroadcastReceiver : BaseBroadcastReceiver() {
    @Inject internal lateinit var alarmRepository: ThreadReminderAlarmRepository
    @Inject internal lateinit var notificationHelper: ThreadReminderNotificationHelper
    @Inject internal lateinit var preferences: Preferences
    @Inject internal lateinit var dispatcherProvider: CoroutineDispatcherProvider
    @Inject internal lateinit var coroutineScope: CoroutineScope

    /**
     * The broadcast work runs on the injected scope on the IO dispatcher, so onReceive returns at
     * once and the slow work stays off the main thread.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        coroutineScope.launch(dispatcherProvider.io) {
            // The receiver itself is passed so the coroutine can use its injected repository,
            // helper and preferences.
            ThreadReminderAlarmCoroutine(
                intent,
                this@ReminderAlarmBroadcastReceiver,
                context
            ).invoke()
        }
    }
}
