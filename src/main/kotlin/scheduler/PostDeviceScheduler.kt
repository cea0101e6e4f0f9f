package scheduler

import app.notification.schedule.WorkManagerHolder

/** The WorkManager that schedules the post-device work: [WorkManagerHolder], under the name the application uses. */
typealias PostDeviceScheduler = WorkManagerHolder
