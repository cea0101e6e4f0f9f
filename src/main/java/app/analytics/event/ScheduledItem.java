/*
 * Abstract FlowState base whose subclasses supply a name and timeout.
 */
package app.analytics.event;

import app.state.FlowState;

public abstract class ScheduledItem implements FlowState {

    public abstract String getName();

    public abstract long getTimeout();

}
