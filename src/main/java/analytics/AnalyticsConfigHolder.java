package analytics;

import work.WorkScheduler;

/**
 * Immutable holder that keeps one WorkScheduler reference for analytics code.
 */
public final class AnalyticsConfigHolder {
    public final WorkScheduler config;

    public AnalyticsConfigHolder(WorkScheduler config) {
        this.config = config;
    }
}
