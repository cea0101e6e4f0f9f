/*
 * Handles a tap on an app notification. It reads the destination intents and ids stored in the
 * broadcast's extras, opens the destination screens as one task, and hands the ids to background
 * tasks that report the notification and mark items read. The four task fields are assigned from
 * outside and must be set before a broadcast arrives. Any exception in the handler is reported
 * rather than rethrown, so a bad extra does not crash the receiver.
 */
package com.pelnono.apps.android.content.broadcastreceiver;

import app.threaddetail2.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.logging.LogCategory;
import app.notifications.MarkReadAsyncTask;
import app.notifications.PayloadTask;

import com.pelnono.apps.android.presentation.MainActivity;

import java.util.ArrayList;

import broadcast.BaseBroadcastReceiver;

import androidx.core.os.BundleCompat;

import reporting.ErrorReporter;

public class AndroidTemplateNotificationBroadcastReceiver extends BaseBroadcastReceiver {
    public PayloadTask notificationIdTask;
    public PayloadTask stackWithTask;
    public MarkReadAsyncTask keywordAlertTask;
    public MarkReadAsyncTask markAsReadTask;

    @Override public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            // Get the recipient intent the original notification was to open info from the extras data.
            Bundle bundle = intent.getExtras();
            // Without extras nothing is opened or marked; the case is only logged.
            if (bundle != null) {
                ArrayList<Intent> recipients = BundleCompat.getParcelableArrayList(bundle, "com.tippingcanoe.hukd.extra:notification_destination_intent", Intent.class);
                // A missing or empty list falls back to a single main-screen intent, so
                // startActivities below always gets at least one intent.
                if (recipients == null || recipients.size() == 0) {
                    // Notifications should always have a destination intent
                    ErrorReporter.report(new Exception("empty intents in a notification"));
                    recipients = new ArrayList<>(1);
                    Intent intentHome = MainActivity.Companion.createIntent(context);
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    recipients.add(intentHome);
                }
                Intent[] intents = recipients.toArray(new Intent[recipients.size()]);

                String notificationId = bundle.getString("com.tippingcanoe.hukd.extra:notification_id");
                Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotBR", "onReceive() notificationId = " + notificationId, null);
                // Null and empty strings both skip the task; only a non-empty id is sent.
                if (!TextUtils.isEmpty(notificationId)) {
                    notificationIdTask.execute(notificationId);
                }

                String stackWithUrl = bundle.getString("com.tippingcanoe.hukd.extra:notification_stack_with");
                Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotBR", "onReceive() stackWith = " + stackWithUrl, null);
                if (!TextUtils.isEmpty(stackWithUrl)) {
                    stackWithTask.execute(stackWithUrl);
                }

                // Only the first intent needs NEW_TASK, since a receiver's context is not an
                // activity. startActivities stacks the rest on top of it, so the last intent is
                // the screen shown.
                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(intents);

                // A missing key yields -1, and only values of zero or more are marked. For
                // example, an id of 0 runs the task while an absent one does not.
                long userActivityId = bundle.getLong("com.tippingcanoe.hukd.extra:notification_user_activity_to_mark_as_read", -1);
                Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotBR", "onReceive() mark as read activityId = " + userActivityId, null);
                if (userActivityId > -1) {
                    markAsReadTask.execute(userActivityId);
                }

                long keywordAlertThreadId = bundle.getLong("com.tippingcanoe.hukd.extra:notification_keyword_alert_thread_id_to_mark_as_read", -1);
                Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotBR", "onReceive() mark as read keywordAlertThreadId = " + keywordAlertThreadId, null);
                if (keywordAlertThreadId > -1) {
                    keywordAlertTask.execute(keywordAlertThreadId);
                }
            } else {
                Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotBR", "onReceive() intent.getExtras() is NULL.");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
