/*
 * A suspendable callback that emits its fixed timestamp into the owner's timestamps; the scope
 * goes unused.
 */
package app.store

import kotlinx.coroutines.CoroutineScope

class TimestampEmitter(
    val owner: BririniaLocalDataStore,
    val timestamp: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.timestamps.emit(timestamp)
    }
}
