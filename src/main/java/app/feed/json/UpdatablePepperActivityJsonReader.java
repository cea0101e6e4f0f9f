/*
 * Changes how a finished activity item is stored when isUpdate is set: the current ActivityList
 * gets the reader's timestamp and is built into one UserActivityEntity, which is passed to
 * addMessageItem with true. Without isUpdate the parent's handling runs.
 */
package app.feed.json;

import android.content.Context;

import app.entity.ActivityList;
import app.entity.UserActivityEntity;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

import java.util.ArrayList;

public final class UpdatablePepperActivityJsonReader extends ActivityReader {

    @Override
    public final void onReadFinished2() {
        if (isUpdate) {
            ActivityList activityList = this.activityList;
            if (activityList != null) {
                activityList.timestampMillis = this.timestampMillis;
                UserActivityEntity activity = activityList.build();
                // build may return null, in which case nothing is added.
                if (activity != null) {
                    this.dataSource.addMessageItem(activity, true);
                }
            } else {
                // With no activity list, the item is logged and dropped.
                Logger.logWarning(LogCategory.JSON_PARSER, "UpdatablePepperActivityJsonReader", "onAddContentProviderOperations() mActivities is null.");
            }
        } else {
            super.onReadFinished2();
        }
    }

    public UpdatablePepperActivityJsonReader(Context context, SyncResult dataSource, ArrayList activities) {
        super(context, dataSource, activities);
    }
}
