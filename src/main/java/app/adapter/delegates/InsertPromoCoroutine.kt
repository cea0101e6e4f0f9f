/*
 * Builds a reminder scheduler wired to the app database's item and notification-template DAOs,
 * then schedules one deal reminder for a fixed thread due shortly after the current time. The
 * scheduler takes a NotificationHelper and a ReminderHandler that share the activity's base
 * context, and promoSource is handed through to the handler.
 */
package app.adapter.delegates

import base.BaseActivity
import app.code.ThreadType
import app.flow2.CoroutineDispatcherProvider
import app.notification.NotificationHelper
import app.paging2.WallClockMarker
import app.injection.ReminderHandler
import reminder.ThreadReminderScheduler
import com.pelnono.apps.android.app.PepperApplication
import reminder.ThreadReminder
import badge.ThreadId
import date.DateValue
import java.util.concurrent.TimeUnit

suspend fun insertPromoCoroutine(context: BaseActivity, promoSource: CoroutineDispatcherProvider) {
    val notificationHelper = NotificationHelper(context.baseContext)


    // The DAOs come from the static database on PepperApplication, so that database must already
    // exist when this runs; the handler also gets a fresh WallClockMarker.
    val reminderScheduler = ThreadReminderScheduler(
        context.baseContext,
        notificationHelper,
        ReminderHandler(
            PepperApplication.databaseStatic.itemDao(),
            PepperApplication.databaseStatic.androidTemplateNotificationDao(),
            WallClockMarker(),
            context.baseContext,
            promoSource
        )
    )

    // A test promo due 20 seconds from now
    reminderScheduler.schedule(
        ThreadReminder(
            ThreadId(1254723L),
            DateValue(TimeUnit.MILLISECONDS.convert(
                System.currentTimeMillis(),
                TimeUnit.MILLISECONDS
            ) + 1000 * 20),
            "Super promo",
            ThreadType.DEAL,
            "C Discount",
            "https://images.unsplash.com/photo-1669221269796-a7d524769848?ixlib=rb-4.0.3&ixid=MnwxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8&auto=format&fit=crop&w=3270&q=80",
            "15\u20ac",
            1
        )
    )
}
