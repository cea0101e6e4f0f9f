/*
 * Entry screen opened from a notification tap. It waits for an event from a view model, then reads
 * the tapped notification's extras, marks the related items as read, schedules a pressed report,
 * starts the destination activities and finishes itself. When the event is
 * ThreadPreviewType.INSTANCE, the dispatch is kept in pendingAction and runs only after the
 * privacy screen returns RESULT_OK; any other result finishes without dispatching. A new intent
 * sent to a running instance is dispatched at once.
 */
package com.pelnono.apps.android.app.activity;

import app.consent.UserZalleTorViewModel;

import app.logging.LogCategory;

import app.notification.schedule.PressedNotificationReportScheduler;

import app.notifications.MarkReadAsyncTask;

import app.notifications.PayloadTask;

import dagger.android.AndroidInjection;



import app.consent.ThreadPreviewType;
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity;

import app.threaddetail2.Logger;

import androidx.lifecycle.ViewModelProvider;

import reporting.ErrorReporter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnono.apps.android.presentation.MainActivity;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;

import base.BaseActivity;

import androidx.core.os.BundleCompat;

public class AndroidNotificationDispatchActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Marks the notification as read
     */
    public PayloadTask notificationMarkTask;

    /**
     * Marks the notification it is stacked with as read
     */
    public PayloadTask stackWithMarkTask;

    public PressedNotificationReportScheduler notificationTracker;

    public MarkReadAsyncTask keywordAlertMarkTask;

    public MarkReadAsyncTask activityMarkTask;

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only when the privacy screen is launched, and it holds the intent this activity was
     * started with. onActivityResult runs it on RESULT_OK.
     */
    public Runnable pendingAction;


    /**
     * Does not finish on success, so callers finish afterwards. It finishes itself only on the
     * early returns for a null intent, missing extras, or a missing id or stack-with key.
     */
    public final void handleIntent2(Intent intent) {
        if (null == intent) {
            finish();
            return;
        }

        Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "handleIntent() intent = " + intent.toString(), null);

        Bundle data = intent.getExtras();
        if (null == data) {
            finish();
            return;
        } else if (!data.containsKey("com.tippingcanoe.hukd.extra:notification_id") || !data.containsKey("com.tippingcanoe.hukd.extra:notification_stack_with")) {
            finish();
            return;
        }

        try {
            // From here on, exceptions are reported and swallowed, so a failing step skips every
            // later step, including the mark-as-read calls after startActivities.
            ArrayList<Intent> destinations = BundleCompat.getParcelableArrayList(data, "com.tippingcanoe.hukd.extra:notification_destination_intent", Intent.class);
            // there must be intents, or we cannot do anything
            if (null == destinations || destinations.size() == 0) {
                ErrorReporter.report(new Exception("empty intents in a notification"));
                // Falls back to one main screen intent with CLEAR_TOP, so a tap still opens the
                // app.
                destinations = new ArrayList<>(1);
                Intent intent2 = MainActivity.Companion.createIntent(this);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                destinations.add(intent2);
            }
            Intent[] intenTab = destinations.toArray(new Intent[destinations.size()]);

            String notificationId = data.getString("com.tippingcanoe.hukd.extra:notification_id");
            Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "onReceive() notificationId = " + notificationId, null);

            // Both keys must exist, but their values may be empty or null; such a value skips
            // marking and reporting.
            if (!TextUtils.isEmpty(notificationId)) {
                notificationMarkTask.execute(notificationId);

                // report the tracking
                notificationTracker.scheduleReport(System.currentTimeMillis(), notificationId);
            }

            String stackWith = data.getString("com.tippingcanoe.hukd.extra:notification_stack_with");
            Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "onReceive() stackWith = " + stackWith, null);

            if (!TextUtils.isEmpty(stackWith)) {
                stackWithMarkTask.execute(stackWith);

                // same
                notificationTracker.scheduleReport(System.currentTimeMillis(), stackWith);
            }

            // The array becomes a back stack with the last intent on top. The first intent gets
            // NEW_TASK so the stack starts in a task of its own.
            intenTab[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivities(intenTab);

            // -1 is the default for an absent id, so only ids of 0 or more are marked.
            long activityId = data.getLong("com.tippingcanoe.hukd.extra:notification_user_activity_to_mark_as_read", -1);
            Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "onReceive() mark as read activityId = " + activityId, null);

            if (activityId > -1) {
                activityMarkTask.execute(activityId);
            }

            long keywordAlertThreadId = data.getLong("com.tippingcanoe.hukd.extra:notification_keyword_alert_thread_id_to_mark_as_read", -1);
            Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "onReceive() mark as read keywordAlertThreadId = " + keywordAlertThreadId, null);

            if (keywordAlertThreadId > -1) {
                keywordAlertMarkTask.execute(keywordAlertThreadId);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20443 is the request code used when onCreate starts the privacy screen.
        if (requestCode == 20443) {
            if (resultCode == RESULT_OK) {
                if (pendingAction != null) {
                    pendingAction.run();
                }
                // handleIntent2 already calls finish on its early returns, so this guard avoids
                // finishing a second time.
                if (!isFinishing()) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger-android requires, and before
        // viewModelFactory is read below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dispatch);

        UserZalleTorViewModel userZalleTorViewModel = new ViewModelProvider(this, viewModelFactory).get(UserZalleTorViewModel.class);

        userZalleTorViewModel.getEvents().observe(this, event -> {
            // Only without saved state, so a recreated activity does not dispatch the intent again.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                if (event == ThreadPreviewType.INSTANCE) {
                    // No privacy choices given yet: the intent is handled once the privacy screen returns.
                    pendingAction = () -> handleIntent2(intent);
                    Intent privacyIntent = new Intent(getBaseContext(), UserZalleTorActivity.class);
                    privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    privacyIntent.putExtra("com.pelnono.presentation.extra:ONLY_SHOW_NOTIFICATIONS_PERMISSION_SCREEN", false);
                    startActivityForResult(privacyIntent, 20443);
                } else {
                    handleIntent2(intent);
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        });

        // Starts the view model work that produces the event observed above, using the application
        // context rather than this activity.
        userZalleTorViewModel.startLoading(this.getApplicationContext());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(LogCategory.LEGACY_JAVA, "ANotifDispatchActivity", "onNewIntent() intent = " + intent.toString(), null);
        // Skips the view model and privacy check that onCreate goes through.
        handleIntent2(intent);
        if (!isFinishing()) {
            finish();
        }
    }

}
