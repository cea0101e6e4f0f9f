/*
 * Holds a single WorkManager reference passed in at construction.
 */
package notification.scheduling;

import androidx.work.WorkManager;

public final class SchedulerHolder {

    public final WorkManager scheduler;

    public SchedulerHolder(WorkManager scheduler) {
        this.scheduler = scheduler;
    }

}
