package analytics2;

import app.paging2.Marker;

import scheduling.WorkScheduler;

/**
 * Note the field names differ from the constructor: the work scheduler is stored as settingsStore.
 */
public final class AnalyticsDependencies {
    public final WorkScheduler settingsStore;
    public final Marker userStore;

    public AnalyticsDependencies(WorkScheduler workScheduler, Marker userStore) {
        this.settingsStore = workScheduler;
        this.userStore = userStore;
    }
}
