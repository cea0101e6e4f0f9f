/*
 * Builds and runs a combined activity sync of up to three tasks: a partial sync over stored
 * activities in a window, a full ActivitySyncTask, and a TemplateSyncTask for "community". When
 * after is 0 it first reads the largest stored creation date, which both the partial step and
 * ActivitySyncTask receive; with after nonzero that date stays 0 and the partial step is skipped.
 * All tasks run in one SmileysSnapshot. This loader writes no status of its own and returns the
 * bundle as the tasks left it.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.pelnono.apps.android.app.PepperApplication;

import account.cleanup.UserProfileUseCase;
import app.account.session.PendingIntentIdStore;
import app.config.TemplateSyncTask;
import app.configsync.ActivityPartialSyncTask;
import app.configsync.ActivitySyncTask;
import app.content.contracts.ContentUris;
import app.database2.AndroidTemplateNotificationDao;
import app.database2.DestinationDao;
import app.flow2.CoroutineDispatcherProvider;
import app.loading.Loader;
import app.logging.LogCategory;
import app.merge.OnboardingFlowUseCase;
import app.push.PushTokenStatsCache;
import app.query.QueryBuilder;
import snapshot.SmileysSnapshot;
import app.threaddetail2.Logger;
import app.ui.actions.BitmapLoader;
import app.ui.actions.NotificationSoundHelper;
import app.ui.actions.PepperContentContract;
import app.ui.actions.PlaceholderOne;
import app.ui.actions.PlaceholderTwo;
import app.ui.actions.TemplateNotificationDisplayer;
import model.Source;

import java.util.ArrayList;

public final class ActivitiesSyncLoader extends Loader {

    /**
     * Passed through to TemplateNotificationDisplayer on each load.
     */
    public final UserProfileUseCase userProfileUseCase;
    /**
     * Passed through to ActivitySyncTask on each load.
     */
    public final OnboardingFlowUseCase onboardingFlowUseCase;

    /**
     * Upper bound of the partial window from "arg:partial_after"; 0 disables the partial step.
     */
    public long partialAfter;
    /**
     * Lower bound of the partial window from "arg:partial_not_after"; 0 disables the partial step.
     */
    public long partialNotAfter;

    /**
     * From "arg:after"; 0 makes the load look up the largest stored creation date first.
     */
    public long after;

    public ActivitiesSyncLoader(Context paramContext, Bundle paramBundle, UserProfileUseCase userProfileUseCase, OnboardingFlowUseCase onboardingFlowUseCase) {
        super(paramContext, paramBundle);

        this.partialAfter = 0;
        this.partialNotAfter = 0;
        this.after = 0;

        this.userProfileUseCase = userProfileUseCase;
        this.onboardingFlowUseCase = onboardingFlowUseCase;
    }

    @Override
    public Object loadInBackground() {
        Source[] snapshotTasks;
        ArrayList tempTaskList = new ArrayList();
        ArrayList unreadActivities = null;
        long latestActivityDate = 0L;
        long oldestActivityDate = 0L;
        StringBuilder tempStringBuilder = new StringBuilder();

        if (this.after == 0) {
            tempStringBuilder.setLength(0);
            tempStringBuilder.append("user_activities_created").append(" DESC");

            String sortOrder = tempStringBuilder.toString();

            // Only the first row is read below, and with the DESC order it carries the largest
            // creation date.
            Uri uri = ContentUris.userActivitiesUri.buildUpon().appendQueryParameter("limit", String.valueOf(1)).build();
            QueryBuilder queryBuilder = new QueryBuilder(PepperContentContract.getTableName(uri));

            queryBuilder.columns = new String[]{"user_activities_created"};
            queryBuilder.orderBy = sortOrder;

            Cursor cursor = PepperApplication.database.query(queryBuilder.build(), null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Stays 0 when the table is empty, which later disables the partial step.
                    oldestActivityDate = cursor.getLong(cursor.getColumnIndex("user_activities_created"));
                }
                cursor.close();
            }

            Logger.log(LogCategory.LEGACY_JAVA, "PepperActivityList", "getPepperActivityListSyncDate() date = " + oldestActivityDate, null);
        }

        // All three must be positive, so the partial step runs only on a load with after 0, a
        // non-empty table and both window arguments set.
        if (this.partialAfter > 0 && this.partialNotAfter > 0 && oldestActivityDate > 0) {
            // Lowered below to the smallest positive sync date among the window's rows.
            long currentTime = System.currentTimeMillis();
            String[] projection = new String[]{"user_activities_id", "user_activities_created", "user_activities_sync_date"};
            String sortOrder = "user_activities_created DESC, user_activities_id DESC";

            tempStringBuilder.setLength(0);
            tempStringBuilder.append("user_activities_created").append(" <= ? AND ").append("user_activities_created").append(" >= ?");
            String selection = tempStringBuilder.toString();
            // First ? is the upper bound partialAfter and second ? the lower bound
            // partialNotAfter.
            String[] selectionArgs = new String[]{String.valueOf(this.partialAfter), String.valueOf(this.partialNotAfter)};
            QueryBuilder queryBuilder = new QueryBuilder(PepperContentContract.getTableName(PepperContentContract.activitiesUri));

            queryBuilder.columns = projection;
            queryBuilder.selection = selection;
            queryBuilder.selectionArgs = selectionArgs;
            queryBuilder.orderBy = sortOrder;

            Cursor cursor = PepperApplication.database.query(queryBuilder.build(), null);
            if (cursor != null) {
                int cursorSize = cursor.getCount();
                Logger.log(LogCategory.LEGACY_JAVA, "GetPepperActivitiesLoad", "addGetPepperActivitiesPartialSync() cursor.getCount() = " + cursorSize, null);

                if (cursorSize > 0) {
                    // Left null when the window has no rows, and ActivitySyncTask then receives
                    // null.
                    unreadActivities = new ArrayList(cursorSize);
                    long firstActivityDate = 0L;

                    while (cursor.moveToNext()) {
                        unreadActivities.add(cursor.getLong(cursor.getColumnIndex("user_activities_id")));

                        // Ends as the last row's date, the smallest under the DESC order, while
                        // firstActivityDate keeps the largest.
                        latestActivityDate = cursor.getLong(cursor.getColumnIndex("user_activities_created"));

                        if (firstActivityDate == 0)
                            firstActivityDate = latestActivityDate;

                        long activitySyncDate = cursor.getLong(cursor.getColumnIndex("user_activities_sync_date"));

                        if (activitySyncDate > 0)
                            currentTime = Math.min(currentTime, activitySyncDate);
                    }

                    if (firstActivityDate > 0 && latestActivityDate > 0)
                        tempTaskList.add(new ActivityPartialSyncTask(super.context, tempStringBuilder, firstActivityDate, latestActivityDate, currentTime, unreadActivities, false));
                }
                cursor.close();
            }
        }

        // Receives after, the looked-up date (0 when after was nonzero) and the partial ids, which
        // are null when no partial rows were found.
        ActivitySyncTask activitySyncTask = new ActivitySyncTask(super.context, this.after, oldestActivityDate, unreadActivities, this.onboardingFlowUseCase);

        // New helper instances are built on every load to assemble the template notification
        // displayer.
        PushTokenStatsCache pushTokenStatsCache = new PushTokenStatsCache(super.context);
        AndroidTemplateNotificationDao templateNotificationDao = PepperApplication.database.templateNotificationDao();

        BitmapLoader bitmapLoader = new BitmapLoader(super.context);
        NotificationSoundHelper notificationSoundHelper = new NotificationSoundHelper(bitmapLoader);
        PlaceholderOne placeholderOne = new PlaceholderOne();
        PlaceholderTwo placeholderTwo = new PlaceholderTwo();

        CoroutineDispatcherProvider coroutineDispatcherProvider = new CoroutineDispatcherProvider();
        PendingIntentIdStore pendingIntentIdStore = new PendingIntentIdStore(super.context, coroutineDispatcherProvider);
        DestinationDao destinationDao = PepperApplication.database.destinationDao();

        TemplateNotificationDisplayer templateNotificationDisplayer = new TemplateNotificationDisplayer(
                placeholderOne,
                notificationSoundHelper,
                placeholderTwo,
                templateNotificationDao,
                destinationDao,
                pendingIntentIdStore,
                pushTokenStatsCache,
                this.userProfileUseCase
        );

        TemplateSyncTask templateSync = new TemplateSyncTask(templateNotificationDisplayer, "community");

        // The array order is partial task (if any), then activity sync, then template sync.
        tempTaskList.add(activitySyncTask);
        tempTaskList.add(templateSync);

        snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        // The returned status is not kept or written to the bundle.
        multiSource.execute();

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // Each argument defaults to 0 when absent.
        this.after = paramBundle.getLong("arg:after", 0);

        this.partialAfter = paramBundle.getLong("arg:partial_after", 0);
        this.partialNotAfter = paramBundle.getLong("arg:partial_not_after", 0);
    }
}
