/*
 * Snaps the position session to the default offset, sets the same offset on the owner, then clears
 * the active flag.
 */
package player

import dateBuilder.PackedOffset

internal suspend fun resetPosition(owner: AnimationState) {
    val positionSession = owner.positionSession
    val defaultValue = PackedOffset.Companion.defaultValue
    positionSession.animateTo(defaultValue)
    owner.setPosition(defaultValue)
    owner.active = false
}
