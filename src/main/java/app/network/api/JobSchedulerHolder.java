/*
 * Holds the WorkManagerHolder that PostDeviceJobCoroutine reads to enqueue its device-post work.
 */
package app.network.api;

import app.notification.schedule.WorkManagerHolder;

public final class JobSchedulerHolder {
    public final WorkManagerHolder jobScheduler;

    public JobSchedulerHolder(WorkManagerHolder workManagerHolder) {
        this.jobScheduler = workManagerHolder;
    }
}
