/*
 * Collects the position session's mutex through collectLatest, using a SessionFlow built on that
 * session.
 */
package player

import app.core.SessionFlow
import app.core.collectLatest

internal suspend fun observePosition(owner: AnimationState) {
    val positionSession = owner.positionSession
    positionSession.mutex.collectLatest(SessionFlow(positionSession, null, 0))
}
