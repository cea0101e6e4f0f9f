/*
 * Suspending boot job that asks the receiver to schedule its reminders.
 */
package app.broadcast.jobs

import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver

 suspend fun DeviceBootCoroutine(d: DeviceBootBroadcastReceiver): Unit {
	d.scheduleReminders()
	return Unit
}
