/*
 * Holds an injected WorkManager and exposes it unchanged as a property.
 */
package app.notification.schedule

import androidx.work.WorkManager

import javax.inject.Inject

class WorkManagerHolder @Inject constructor(
    val workManager: WorkManager
)
