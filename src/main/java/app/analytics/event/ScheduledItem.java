package app.analytics.event;

import app.common.CountdownLabelSource;

/**
 * Source with a name and timeout for countdown labels.
 */
public abstract class ScheduledItem extends CountdownLabelSource {

    public abstract String getName();

    public abstract long getTimeout();

}
