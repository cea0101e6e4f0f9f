package notification.scheduling;

import Q2.E_2;

public final class SchedulerHolder {

    public final E_2 scheduler;

    /**
     * Keeps the scheduler passed in by the caller; this class does nothing else with it.
     */
    public SchedulerHolder(E_2 scheduler) {
        this.scheduler = scheduler;
    }

}
