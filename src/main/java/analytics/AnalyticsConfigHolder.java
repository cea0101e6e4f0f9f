package analytics;

import app.notification.schedule.WorkManagerHolder;

/**
 * Immutable holder that keeps one WorkManagerHolder reference for analytics code.
 */
public final class AnalyticsConfigHolder {
    public final WorkManagerHolder config;

    public AnalyticsConfigHolder(WorkManagerHolder config) {
        this.config = config;
    }
}
