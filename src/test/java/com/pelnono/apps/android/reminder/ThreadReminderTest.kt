package com.pelnono.apps.android.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar

/**
 * From the deal's screen: save for later offers the reminder sheet; "In an hour" and Done set the app's alarm
 * for that time, whose firing shows the reminder notification, which opens the deal.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadReminderTest : ScreenTest() {

    @Test
    fun reminderPickedOnTheDealIsShownAndOpensIt() {
        // The permissions the sheet checks before it saves (the user has granted them).
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (_, detail) = pickInAnHourAndDone(1005L)
        // The sheet closes once the reminder is stored (its alarm is set first).
        idleUntil { reminderAlarm() != null && sheet(detail) == null }

        val inAnHour = System.currentTimeMillis() + 3_600_000L
        assertTrue(Math.abs(reminderAlarm()!!.triggerAtTime - inAnHour) < 60_000L)

        reminderAlarm()!!.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = { notifications.activeNotifications.singleOrNull { it.tag.startsWith("thread_reminder_unique_id_") } }
        idleUntil { shown() != null }
        val opened = shadowOf(shown()!!.notification.contentIntent).savedIntent
        val deal = opened.getParcelableArrayListExtra<android.content.Intent>("com.tippingcanoe.hukd.extra:notification_destination_intent")!!.last()
        assertEquals(DealThreadActivity::class.java.name to 1005L,
            deal.component!!.className to deal.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L))
    }

    /** Without the exact-alarm permission the app's own sheet asks for it; granted in the system's setting, the alarm is set. */
    @Test
    fun withoutThePermissionTheSheetAsksAndTheGrantSetsTheAlarm() {
        // Another deal than the first test's: the replacement keeps a saved deal for the class's run.
        val (activity, detail) = askedForThePermission(1006L)
        val asking = { asking(detail) }
        assertEquals(null, reminderAlarm())

        asking()!!.dialog!!.window!!.decorView.findViewById<View>(R.id.reminder_done_button)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.intent.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)
        idleUntil { reminderAlarm() != null && sheet(detail) == null && asking() == null }
        assertTrue(Math.abs(reminderAlarm()!!.triggerAtTime - System.currentTimeMillis() - 3_600_000L) < 60_000L)
    }

    /**
     * The permission sheet's "Not now": no alarm, both sheets close and the deal's screen says the reminder is not set,
     * naming what the sheet asked to allow (exact alarms, the one refused here, or notifications).
     */
    @Test
    fun withoutThePermissionNotNowLeavesNoReminder() {
        val (activity, detail) = askedForThePermission(1007L)
        val asking = { asking(detail) }
        asking()!!.dialog!!.window!!.decorView.findViewById<View>(R.id.reminder_postpone_button)!!.performClick()
        val notSet = "Reminder not set: exact alarms or notifications are not allowed"
        idleUntil { asking() == null && sheet(detail) == null && MainScreen.find(activity.window.decorView) { it is TextView && it.text.toString() == notSet } != null }
        assertEquals(listOf(null, null), listOf(asking(), sheet(detail)))
        assertTrue(MainScreen.find(activity.window.decorView) { it is TextView && it.text.toString() == notSet } != null)
        assertEquals(null, reminderAlarm())
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }

    /** Notifications allowed, exact alarms not: "In an hour" and Done on the deal [threadId] until the permission sheet shows. */
    private fun askedForThePermission(threadId: Long): Pair<DealThreadActivity, ThreadDetailFragment> {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        return pickInAnHourAndDone(threadId).also { (_, detail) -> idleUntil { asking(detail)?.dialog?.isShowing == true } }
    }

    private fun asking(detail: ThreadDetailFragment) =
        detail.childFragmentManager.findFragmentByTag("ReminderPermissionBottomSheet") as DialogFragment?

    /** "Pick a date and time": the date picker's day, then 21:30 typed into the time picker; the alarm is set for then. */
    @Test
    fun aPickedDateAndTimeSetTheAlarm() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A phone set to the 24-hour clock: the picker takes 21 as the hour of the day.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.System.TIME_12_24, "24")
        // The other seed user: the first test's user keeps its deal saved for the class's run.
        val (activity, detail) = openSheet(1005L, "bargainbee@deals.example", "secret2")
        val root = sheet(detail)!!.dialog!!.window!!.decorView
        (row(root, app.getString(R.string.reminders_custom))!!.parent.parent as View).performClick()
        idleUntil { (picker(activity.supportFragmentManager, "GlobalDatePicker") as DialogFragment?)?.dialog?.isShowing == true }
        @Suppress("UNCHECKED_CAST")
        val datePicker = picker(activity.supportFragmentManager, "GlobalDatePicker") as MaterialDatePicker<Long>
        val day = datePicker.selection!!
        datePicker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idleUntil { (picker(activity.supportFragmentManager, "GlobalTimePicker") as DialogFragment?)?.dialog?.isShowing == true }
        val timePicker = picker(activity.supportFragmentManager, "GlobalTimePicker") as MaterialTimePicker
        timePicker.hour = 21
        timePicker.minute = 30
        timePicker.dialog!!.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idleUntil { reminderAlarm() != null && sheet(detail) == null }
        val expected = Calendar.getInstance().apply { timeInMillis = day; set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 30) }.timeInMillis
        assertEquals(expected, reminderAlarm()!!.triggerAtTime)
    }

    /** The fragment shown under [tag] in [fm] or any fragment's child manager below it. */
    private fun picker(fm: FragmentManager, tag: String): Fragment? =
        fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { picker(it.childFragmentManager, tag) }

    /** Signed in (the seed user [email]), on the deal [threadId]: save for later, until the reminder sheet shows. */
    private fun openSheet(threadId: Long, email: String = "dealhunter@deals.example", password: String = "secret1"): Pair<DealThreadActivity, ThreadDetailFragment> {
        signIn(email, password)
        val activity = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))
        idleUntil { activity.findViewById<View>(R.id.thread_save_for_later_button_with_text) != null }
        activity.findViewById<View>(R.id.thread_save_for_later_button_with_text)!!.performClick()
        val detail = activity.supportFragmentManager.findFragmentByTag("ThreadDetailFragment") as ThreadDetailFragment
        idleUntil { sheet(detail)?.dialog?.isShowing == true }
        return activity to detail
    }

    /** Signed in, on the deal [threadId]: save for later, "In an hour", Done. */
    private fun pickInAnHourAndDone(threadId: Long): Pair<DealThreadActivity, ThreadDetailFragment> {
        val (activity, detail) = openSheet(threadId)
        val root = sheet(detail)!!.dialog!!.window!!.decorView
        (row(root, "In an hour")!!.parent.parent as View).performClick()
        root.findViewById<View>(R.id.reminder_done_button)!!.performClick()
        return activity to detail
    }

    private fun sheet(detail: ThreadDetailFragment) =
        detail.childFragmentManager.findFragmentByTag("ReminderCreationBottomSheetDialogFragment") as DialogFragment?

    private fun reminderAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull {
        shadowOf(it.operation).savedIntent.component?.className == ReminderAlarmBroadcastReceiver::class.java.name }

    private fun row(view: View, text: String) = MainScreen.find(view) { it is TextView && it.text.toString() == text }
}
