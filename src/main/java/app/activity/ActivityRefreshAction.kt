/*
 * Refreshes the activity repository; it can only be called with a CoroutineScope as its receiver.
 */
package app.activity

import app.core4.ActivityRepository
import kotlinx.coroutines.CoroutineScope

class ActivityRefreshAction(private val repository: ActivityRepository) {
    suspend operator fun CoroutineScope.invoke() =
        repository.refresh(Unit)
}
