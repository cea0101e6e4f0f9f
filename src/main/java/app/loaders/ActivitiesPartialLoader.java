/*
 * Reads the stored user activities whose creation time lies in a window taken from the arguments
 * and, if any are found, runs one partial activity sync over them through a SmileysSnapshot.
 * readArguments must fill after and notAfter before loadInBackground runs, and both default to 0.
 * The loader's bundle is returned with "arg:status" set to the snapshot's status. That status
 * stays 2 when the query gives no cursor, no rows, or no positive dates.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.pelnono.apps.android.app.PepperApplication;

import app.configsync.ActivityPartialSyncTask;
import app.loading.Loader;
import app.logging.LogCategory;
import app.query.QueryBuilder;
import snapshot.SmileysSnapshot;
import app.threaddetail2.Logger;
import app.ui.actions.PepperContentContract;
import model.Source;

import java.util.ArrayList;

public final class ActivitiesPartialLoader extends Loader {

    /**
     * Upper bound on user_activities_created, bound to the first ? of the selection and read from
     * "arg:after".
     */
    public long after;
    /**
     * Lower bound, bound to the second ? and read from "arg:not_after"; with both bounds at 0 only
     * rows created at exactly 0 match.
     */
    public long notAfter;

    public ActivitiesPartialLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);
    }

    @Override
    public Object loadInBackground() {
        SmileysSnapshot multiSource;
        int getStatus = 2;

        ArrayList tempTaskList = new ArrayList();
        StringBuilder tempStringBuilder = new StringBuilder();

        long oldestActivityDate = 0L;
        long latestActivityDate = 0L;

        // Starts at the current time and is lowered to the smallest positive sync date among the
        // rows, so rows with sync date 0 leave it alone; e.g. sync dates 500, 0, 300 give 300.
        long maximumSyncDate = System.currentTimeMillis();

        String[] projection = new String[]{"user_activities_id", "user_activities_created", "user_activities_sync_date"},
                selectionArgs;

        // The same builder holding the selection is later handed to ActivityPartialSyncTask.
        tempStringBuilder.setLength(0);
        tempStringBuilder.append("user_activities_created")
                .append(" <= ? AND ")
                .append("user_activities_created")
                .append(" >= ?");

        selectionArgs = new String[]{String.valueOf(this.after), String.valueOf(this.notAfter)};
        QueryBuilder queryBuilder = new QueryBuilder(PepperContentContract.getTableName(PepperContentContract.activitiesUri));

        queryBuilder.columns = projection;
        queryBuilder.selection = tempStringBuilder.toString();
        queryBuilder.selectionArgs = selectionArgs;
        // Newest first with the id breaking ties, so the first row carries the largest creation
        // date and the last row the smallest.
        queryBuilder.orderBy = "user_activities_created DESC, user_activities_id DESC";

        Cursor cursor = PepperApplication.database.query(queryBuilder.build(), null);
        if (cursor != null) {
            int cursorSize = cursor.getCount();
            Logger.log(LogCategory.LEGACY_JAVA, "GetPepperActivitiesPartialLoader", "loadInBackground() cursor.getCount() = " + cursorSize, null);

            if (cursorSize > 0) {
                ArrayList userActivities = new ArrayList(cursorSize);

                while (cursor.moveToNext()) {
                    userActivities.add(cursor.getLong(cursor.getColumnIndex("user_activities_id")));

                    // Overwritten on every row, so after the loop it holds the last row's creation
                    // date, the smallest one.
                    latestActivityDate = cursor.getLong(cursor.getColumnIndex("user_activities_created"));

                    // Taken only from the first row with a nonzero date, which under the DESC
                    // order is the largest date.
                    if (oldestActivityDate == 0)
                        oldestActivityDate = latestActivityDate;

                    long syncDate = cursor.getLong(cursor.getColumnIndex("user_activities_sync_date"));
                    if (syncDate > 0)
                        maximumSyncDate = Math.min(maximumSyncDate, syncDate);
                }

                // Both dates must be positive; a window holding only rows dated 0 runs no sync and
                // keeps status 2.
                if (oldestActivityDate > 0 && latestActivityDate > 0) {
                    // The task gets the selection builder, the requested upper bound after, the
                    // smallest found date, the lowest sync date and the collected ids, with the
                    // last flag true.
                    tempTaskList.add(new ActivityPartialSyncTask(super.context, tempStringBuilder, after, latestActivityDate, maximumSyncDate, userActivities, true));

                    Source[] snapshotTasks = new Source[tempTaskList.size()];
                    snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

                    multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);

                    int status = multiSource.execute();
                    getStatus = status;
                }
            }
            // Closed whether or not a sync ran.
            cursor.close();
        }

        this.bundle.putInt("arg:status", getStatus);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        this.after = paramBundle.getLong("arg:after", 0);
        this.notAfter = paramBundle.getLong("arg:not_after", 0);
    }
}
