package work

import app.notification.schedule.WorkManagerHolder

/** The app's WorkManager: [WorkManagerHolder], under the name some callers import it by. */
typealias WorkScheduler = WorkManagerHolder
