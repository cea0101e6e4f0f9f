/*
 * Handles a thread reminder alarm broadcast. It builds a ThreadReminderAlarmCoroutine from the
 * intent, this receiver and the context, and launches it in the injected coroutine scope on the IO
 * dispatcher. onReceive returns as soon as the launch is queued, so the work runs after the
 * broadcast call has finished.
 */
package com.pelnono.apps.android.reminder

import android.content.Context
import android.content.Intent
import broadcast.BaseBroadcastReceiver
import reminders.GetThreadReminderUseCase
import app.ui.actions.TemplateNotificationDisplayer
import app.flow2.CoroutineDispatcherProvider
import app.injection.ThreadReminderAlarmCoroutine
import reminders.DeleteThreadReminderUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReminderAlarmBroadcastReceiver : BaseBroadcastReceiver() {
    /**
     * These three are not read in this class; the receiver instance itself is handed to the
     * launched work below.
     */
    @Inject internal lateinit var getThreadReminderUseCase: GetThreadReminderUseCase
    @Inject internal lateinit var templateNotificationHelper: TemplateNotificationDisplayer
    @Inject internal lateinit var deleteThreadReminderUseCase: DeleteThreadReminderUseCase
    @Inject internal lateinit var dispatcherProvider: CoroutineDispatcherProvider
    @Inject internal lateinit var coroutineScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        coroutineScope.launch(dispatcherProvider.io) {
            ThreadReminderAlarmCoroutine(
                intent,
                this@ReminderAlarmBroadcastReceiver,
                context
            ).invoke()
        }
    }
}
