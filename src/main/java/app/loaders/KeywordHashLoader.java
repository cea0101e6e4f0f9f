/*
 * A PushTokenLoader variant that adds one SubscriptionSyncTask for a keyword hash to the sources
 * of the snapshot it is given.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.configsync.SubscriptionSyncTask;
import app.postdevice.LegacyPostDeviceDependencies;
import snapshot.SmileysSnapshot;

public final class KeywordHashLoader extends PushTokenLoader {
    public String keywordHash;

    public KeywordHashLoader(Context context, Bundle args, LegacyPostDeviceDependencies legacyLauncher) {
        super(context, args, legacyLauncher);
    }

    @Override
    public final void readArguments(Bundle args) {
        // super.readArguments is not called, so only the hash is read here. A missing key leaves
        // it null.
        this.keywordHash = args.getString("arg:keyword_hash");
    }

    @Override
    public final void addTasks(Context context, SmileysSnapshot mergeService) {
        ((ArrayList) mergeService.sources).add(new SubscriptionSyncTask(context, this.keywordHash, 0));
    }
}
