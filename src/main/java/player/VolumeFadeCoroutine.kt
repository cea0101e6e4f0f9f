/*
 * Sets the volume to 0, then animates it to 1 through applyVolume. The finally block clears busy
 * even on failure or cancellation.
 */
package player

import app.core.MotionSpec

internal suspend fun fadeVolume(owner: AnimationState, target: MotionSpec) {
    try {
        val volumeSession = owner.volumeSession
        volumeSession.animateTo(0f)
        volumeSession.animate(1f, target, owner::applyVolume)
    } finally {
        owner.setBusy(false)
    }
}
