package player

import app.core.MotionSpec
import app.core.SpringMotionSpec
import dateBuilder.PackedOffset
import java.util.concurrent.CancellationException

internal suspend fun syncPosition(owner: AnimationState, sink: MotionSpec, position: Long) {
    try {
        val positionSession = owner.positionSession
        // while an animation is running only a spring spec is kept, others give way to the fallback
        val scope = if (positionSession.readyState.value as Boolean) {
            // A spring spec can continue from the running animation's velocity, so any other spec
            // is replaced with the fallback.
            if (sink is SpringMotionSpec) sink else fallbackSpec
        } else {
            sink
        }
        // The jump to the start position happens only when idle, so a running animation is
        // retargeted from where it is.
        if (!((positionSession.readyState.value as Boolean))) {
            positionSession.animateTo(PackedOffset(position))
        }
        val target = (positionSession.current() as PackedOffset) - PackedOffset(position)
        positionSession.animate(
            target,
            scope,
            DispatchTask(target.packedValue, owner, 0),
        )
        // The flag is cleared only after the animation finishes normally.
        owner.active = false
    } catch (e: CancellationException) {
        // a cancelled animation leaves the active flag unchanged
    }
}
