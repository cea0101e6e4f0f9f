/*
 * Runs one GroupsSync for the thread type given in the arguments through a SmileysSnapshot and
 * stores the snapshot's status in "arg:status".
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.account.session.PepperPreferences;
import app.configsync.GroupsSync;
import app.loading.Loader;
import app.logging.LogCategory;
import snapshot.SmileysSnapshot;
import app.threaddetail2.Logger;
import model.Source;

import java.util.ArrayList;

public final class GroupsSyncLoader extends Loader {

    /**
     * From "arg:thread_type_id", -1 when absent.
     */
    public long threadTypeId;

    public GroupsSyncLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);
    }

    @Override
    public Object loadInBackground() {
        Context context;
        GroupsSync groupsSync;

        ArrayList tempTaskList = new ArrayList();

        context = super.context;
        // Logged as a warning on every load, before the sync is built.
        Logger.warn(LogCategory.LEGACY_JAVA, "GetGroupsSync", "preferences() was not called before build().");
        // The values 2, -1L and true go to the sync as they stand, and a fresh PepperPreferences
        // is built on each load.
        groupsSync = new GroupsSync(context, 2, this.threadTypeId, -1L, new PepperPreferences(context), true);

        tempTaskList.add(groupsSync);

        Source[] snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        int status = multiSource.execute();
        this.bundle.putInt("arg:status", status);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        this.threadTypeId = paramBundle.getLong("arg:thread_type_id", -1L);
    }
}
