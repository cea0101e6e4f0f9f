/*
 * Runs a single ThreadSyncTask through a SmileysSnapshot and returns the loader's bundle with
 * "arg:status" set to the snapshot's execute result.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import com.tippingcanoe.hukd.R;

import java.util.ArrayList;

import app.configsync.ThreadSyncTask;
import app.loading.Loader;
import app.prefs.DealsPreferences;
import snapshot.SmileysSnapshot;
import model.Source;

public final class ApplicationPreferencesLoader extends Loader {

    public ApplicationPreferencesLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);
    }

    @Override
    public Object loadInBackground() {
        ThreadSyncTask threadSyncTask;

        // The list is turned into a Source array because SmileysSnapshot takes tasks as an array.
        ArrayList tempTaskList = new ArrayList();

        threadSyncTask = new ThreadSyncTask(super.context);

        tempTaskList.add(threadSyncTask);

        Source[] snapshotTasks = new Source[tempTaskList.size()];

        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        int getStatus = multiSource.execute();

        this.bundle.putInt("arg:status", getStatus);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // Reads nothing from the bundle; instead it reads three application preference flags, each
        // true when absent, and calls getLocationFilter. The values are held only in locals.
        DealsPreferences dealsPreferences = new DealsPreferences(super.context);

        String includeExpiredDealsKey = super.context.getString(R.string.preferences_application_include_expired_deals_key);
        boolean includeExpiredDeals = dealsPreferences.prefs.getBoolean(includeExpiredDealsKey, true);

        String includeExpiredDiscussionsKey = super.context.getString(R.string.preferences_application_include_expired_discussions_key);
        boolean includeExpiredDiscussions = dealsPreferences.prefs.getBoolean(includeExpiredDiscussionsKey, true);

        String includeLocalDealsKey = super.context.getString(R.string.preferences_application_include_local_deals_key);
        boolean includeLocalDeals = dealsPreferences.prefs.getBoolean(includeLocalDealsKey, true);

        dealsPreferences.getLocationFilter(super.context);
    }
}
