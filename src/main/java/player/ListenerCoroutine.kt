/*
 * Collects the volume session's mutex through collectLatest, using a SessionFlow built on that
 * session.
 */
package player

import app.core.SessionFlow
import app.core.collectLatest

internal suspend fun listenVolume(owner: AnimationState) {
    val volumeSession = owner.volumeSession
    volumeSession.mutex.collectLatest(SessionFlow(volumeSession, null, 0))
}
