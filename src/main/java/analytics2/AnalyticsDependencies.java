/*
 * Holds a WorkManager and a Marker passed to the constructor, exposed as final fields under the
 * names settingsStore and userStore.
 */
package analytics2;

import app.paging2.Marker;

import androidx.work.WorkManager;

public final class AnalyticsDependencies {
    public final WorkManager settingsStore;
    public final Marker userStore;

    public AnalyticsDependencies(WorkManager workScheduler, Marker userStore) {
        this.settingsStore = workScheduler;
        this.userStore = userStore;
    }
}
