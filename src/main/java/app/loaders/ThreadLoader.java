/*
 * Fetches one thread by the id from the arguments through a single ThreadFetchTask run in a
 * SmileysSnapshot, and stores the snapshot's status in "arg:status".
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.configsync.ThreadFetchTask;
import app.loading.Loader;
import snapshot.SmileysSnapshot;
import model.Source;

public final class ThreadLoader extends Loader {

    /**
     * From "arg:thread_id", -1 when absent.
     */
    public long threadId;

    public ThreadLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);
    }

    @Override
    public Object loadInBackground() {
        // The 2 is passed to the task as it stands.
        ThreadFetchTask configSync = new ThreadFetchTask(super.context, this.threadId, 2);

        Source[] snapshotTasks = null;
        ArrayList tempTaskList = new ArrayList();

        tempTaskList.add(configSync);

        snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        int status = multiSource.execute();
        this.bundle.putInt("arg:status", status);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        this.threadId = paramBundle.getLong("arg:thread_id", -1L);
    }
}
