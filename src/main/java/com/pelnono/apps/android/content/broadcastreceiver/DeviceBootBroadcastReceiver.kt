/*
 * On a boot-completed broadcast, either the normal one or the locked one, this launches a
 * coroutine on the injected scope with the IO dispatcher. That coroutine checks reminder
 * permissions and reschedules all stored reminders only when the check does not return a Failure.
 */
package com.pelnono.apps.android.content.broadcastreceiver

import android.content.Context
import android.content.Intent
import broadcast.BaseBroadcastReceiver
import app.flow2.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permissions.ReminderPermissionsChecker
import reminders.ScheduleAllStoredRemindersUseCase
import app.paging2.Failure

class DeviceBootBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var coroutineScope: CoroutineScope
    @Inject
    lateinit var scheduleAllStoredRemindersUseCase: ScheduleAllStoredRemindersUseCase
    @Inject
    lateinit var reminderPermissionsChecker: ReminderPermissionsChecker
    @Inject
    lateinit var coroutineDispatcherProvider: CoroutineDispatcherProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val bootCompleted = Intent.ACTION_BOOT_COMPLETED == intent.action
        val lockedBootCompleted = Intent.ACTION_LOCKED_BOOT_COMPLETED == intent.action

        // Both boot actions lead to the same rescheduling, and any other action is ignored.
        if (bootCompleted || lockedBootCompleted) {
            // onReceive returns without waiting for this job, and the result of scheduleReminders
            // is dropped.
            coroutineScope.launch(coroutineDispatcherProvider.io) {
                scheduleReminders()
            }
        }
    }

    // A failed permission check is handed back as is and nothing gets scheduled.
    internal suspend fun scheduleReminders() =
        when (val result = reminderPermissionsChecker.checkPermissions()) {
            is Failure -> Failure(result.value)
            else -> scheduleAllStoredRemindersUseCase.invoke(Unit)
        }
}
