/*
 * Syncs one event by running an InboxSyncTask, built with the event id and 1, through a
 * SmileysSnapshot, and stores the snapshot's result as "arg:status".
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.configsync.InboxSyncTask;
import loading.BundleLoader;
import model.Source;
import snapshot.SmileysSnapshot;

public final class EventLoader extends BundleLoader {
    public long eventId;

    public EventLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    public final void readArguments(Bundle args) {
        // A missing "arg:event_id" gives -1, which is passed to the task as is.
        this.eventId = args.getLong("arg:event_id", -1L);
    }

    @Override
    public final Object loadBundle() {
        ArrayList tasks = new ArrayList();
        Context context = this.context;
        // ConversationLoader builds the same task type with 0 in this position.
        tasks.add(new InboxSyncTask(context, this.eventId, 1));
        Source[] sources = (Source[]) tasks.toArray(new Source[tasks.size()]);
        Bundle bundle = this.resultBundle;
        bundle.putInt("arg:status", new SmileysSnapshot(context, sources, bundle).execute());
        return bundle;
    }
}
