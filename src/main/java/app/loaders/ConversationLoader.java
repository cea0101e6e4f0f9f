/*
 * Syncs a single conversation by running one InboxSyncTask, built with the conversation id and 0,
 * through a SmileysSnapshot. The snapshot's int result is stored as "arg:status" in the result
 * Bundle.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.configsync.InboxSyncTask;
import loading.BundleLoader;
import model.Source;
import snapshot.SmileysSnapshot;

public final class ConversationLoader extends BundleLoader {
    public long conversationId;

    public ConversationLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    public final void readArguments(Bundle args) {
        // getLong without a default yields 0 when "arg:conversation_id" is absent.
        this.conversationId = args.getLong("arg:conversation_id");
    }

    @Override
    public final Object loadBundle() {
        ArrayList tasks = new ArrayList();
        Context context = this.context;
        // EventLoader builds the same task type with 1 in this last argument.
        tasks.add(new InboxSyncTask(context, this.conversationId, 0));
        Source[] sources = (Source[]) tasks.toArray(new Source[tasks.size()]);
        Bundle bundle = this.resultBundle;
        bundle.putInt("arg:status", new SmileysSnapshot(context, sources, bundle).execute());
        return bundle;
    }
}
